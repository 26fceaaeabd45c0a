package com.dravirel.module.pojos.services

/** What a promo code discounts: the delivery, the subtotal or the total. */
enum class PromocodeApplication { DELIVERY, SUBTOTAL, TOTAL }
