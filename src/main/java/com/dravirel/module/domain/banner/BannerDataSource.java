/*
 * Declares a suspending lookup of one BannerDto by its string identifier.
 */
package com.dravirel.module.domain.banner;

import com.dravirel.module.pojos.BannerDto;

import kotlin.coroutines.Continuation;

public interface BannerDataSource {
    Object getBanner(String bannerId, Continuation<? super BannerDto> deferred);
}
