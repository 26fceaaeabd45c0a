/*
 * Holds one delivery address record as read-only nullable properties, so any field absent from its
 * source arrives as null instead of failing construction; callers must null-check before use,
 * including the coordinates and the nested user.
 */
package com.dravirel.module.pojos.checkout

/**
 * Equality, hashing, toString and copy() are generated from every constructor property listed
 * here.
 */
data class Delivery(
    val additionalInfo: String?,
    val address: String?,
    val addressDetails: String?,
    val addressDetailsWithoutCode: String?,
    val addressFilled: Boolean?,
    val addressLine1: String?,
    val addressLine2: String?,
    val addressName: String?,
    val avgPrice: Int?,
    val building: String?,
    val city: String?,
    val code: String?,
    val isDeleteAble: Boolean?,
    val isPinned: Boolean?,
    val isVerified: Boolean?,
    val isVerify: Boolean?,
    val lat: Double?,
    val locality: String?,
    val locationOrContactName: String?,
    val lon: Double?,
    val name: String?,
    val nameValid: Boolean?,
    val nickName: String?,
    val street: String?,
    val totalOrders: Int?,
    val unit: String?,
    val user: User?
)
