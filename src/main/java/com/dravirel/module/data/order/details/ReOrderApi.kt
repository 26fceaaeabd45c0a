package com.dravirel.module.data.order.details

/**
 * Re-order endpoints of the business host. OrderDetailsRepoImpl holds one, but nothing in the app
 * calls an endpoint on it yet, so it declares none.
 */
interface ReOrderApi
