/*
 * Sealed root for spam list rows, so a when over its subclasses can be exhaustive.
 */
package com.dorrarex.whocalls.feature.spam.list.view.data

sealed class SpamListViewItem
