package com.dorrarex.whocalls.feature.contact

object ContactVerdictUnknownAlt : LookupResult()
