package com.dravirel.module.pojos

/** How an order is rated: five stars or thumbs up/down. */
enum class RatingType { STARS, THUMBS }
