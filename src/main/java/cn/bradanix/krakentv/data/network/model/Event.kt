/*
 * Immutable record of one event between two teams, each with its own thumbnail string;
 * implementing Serializable lets it be written by Java object serialization.
 */
package cn.bradanix.krakentv.data.network.model

import cn.bradanix.krakentv.data.network.model.enums.PlayerType
import java.io.Serializable

/**
 * playerType falls back to PlayerType.EXO when the caller leaves it out.
 */
data class Event(
    val id: String,
    val title: String,
    val date: Long,
    val category: String,
    val teamOne: String,
    val thumbOne: String,
    val teamTwo: String,
    val thumbTwo: String,
    val playerType: PlayerType = PlayerType.EXO,
) : Serializable
