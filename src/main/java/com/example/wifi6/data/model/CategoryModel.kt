/*
 * Pairs one CATEGORY constant with two integer values, icon and resName.
 */
package com.example.wifi6.data.model

data class CategoryModel(
    val category: CATEGORY,
    val icon: Int,
    val resName: Int
)
