/*
 * Maps AdValue to AdRevenue; 2,500,000 micros become 2.5 currency units.
 */
package com.google.android.gms.ads

import s3.AdRevenue

fun AdValue.toDomain(): AdRevenue = AdRevenue(valueMicros / 1_000_000.0, currencyCode, precisionType)
