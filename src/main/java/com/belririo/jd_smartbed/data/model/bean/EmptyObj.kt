package com.belririo.jd_smartbed.data.model.bean

/**
 * The data of an answer that carries none.
 */
class EmptyObj
