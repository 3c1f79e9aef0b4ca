/*
 * Holds one country's store settings as Gson reads them from snake_case JSON, with nested
 * currency, reward rule, country and cities; amounts, costs and thresholds stay strings that
 * callers must parse.
 */
package com.velremex.core.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for absent keys, but an explicit JSON null still lands, even in cities.
 */
data class CountryConfig(
    val id: Long = -1L,
    val status: String? = "",
    val address: String? = "",
    val currency: Currency? = null,
    @SerializedName("insurance_member_min_pp_qual_val_per_cart")
    val insuranceMemberMinPPPerCart: String? = "",
    @SerializedName("twitter_url")
    val twitterUrl: String? = "",
    @SerializedName("facebook_url")
    val facebookUrl: String? = "",
    @SerializedName("instagram_url")
    val instagramUrl: String? = "",
    @SerializedName("linkedIn_url")
    val linkedInUrl: String? = "",
    @SerializedName("delivery_cost")
    val deliveryCost: String? = "",
    @SerializedName("reward_rule")
    val rewardRule: RewardRule? = null,
    @SerializedName("contact_phone_number")
    val contactPhoneNumber: String? = "",
    @SerializedName("min_pp_qual_val_per_cart")
    val minPPQualValPerCart: String? = "",
    @SerializedName("create_date")
    val createDate: String? = "",
    @SerializedName("last_update")
    val lastUpdate: String? = "",
    val country: Country? = null,
    val cities: List<City> = emptyList(),
)
