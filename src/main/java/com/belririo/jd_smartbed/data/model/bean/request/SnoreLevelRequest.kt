/*
 * Holds a user id and a snore level as two nullable integers.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class SnoreLevelRequest(var user_id: Int?, var snore_level: Int?)
