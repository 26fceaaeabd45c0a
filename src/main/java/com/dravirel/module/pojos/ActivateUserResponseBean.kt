/*
 * Holds the user details returned when a user is activated; every field except jwtToken is
 * nullable and defaults to null, so jwtToken must always be supplied.
 */
package com.dravirel.module.pojos

data class ActivateUserResponseBean(
    var uid: String? = null,
    var idUser: Int? = null,
    var phoneNumber: String? = null,
    var fullName: String? = null,
    var companyName: String? = null,
    var vatNumber: String? = null,
    var imageUrl: String? = null,
    var email: String? = null,
    var birthdate: String? = null,
    var gender: String? = null,
    var jwtToken: String
) : ResponseBean()
