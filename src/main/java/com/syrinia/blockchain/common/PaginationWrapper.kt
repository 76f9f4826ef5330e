/*
 * One page of results, with its page number and the total number of pages.
 */
package com.syrinia.blockchain.common

data class PaginationWrapper<T>(
    val page: Int,
    val totalPages: Int,
    val items: List<T>,
)
