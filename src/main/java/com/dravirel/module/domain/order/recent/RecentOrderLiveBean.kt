package com.dravirel.module.domain.order.recent

import com.dravirel.module.pojos.RecentOrdersDto

/** A recent order as the screens show it: the API's [RecentOrdersDto]. */
typealias RecentOrderLiveBean = RecentOrdersDto
