package com.dravirel.module.pojos.services

import com.dravirel.module.pojos.ResponseBean

/** Answer of the app-invite call: the common envelope. */
class AppInviteResultBean : ResponseBean()
