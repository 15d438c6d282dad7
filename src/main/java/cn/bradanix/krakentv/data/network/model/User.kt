/*
 * Holds one user's account fields; Serializable so it can travel in Intent extras or Bundles.
 */
package cn.bradanix.krakentv.data.network.model

import java.io.Serializable

data class User(
    val id: String,
    val code: String,
    val name: String,
    val email: String,
    val photo: String,
    val isPremium: Boolean,
    val registerOn: Long
) : Serializable
