package com.dravirel.module.pojos

/** A header row of a list section, with its title and what it heads. */
data class SectionHeaderItem(var title: String, var header: Any?)
