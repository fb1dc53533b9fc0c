/*
 * Helpers that turn fused-provider results and location intents into lists of usable Location
 * objects. Every extraction path ends in filterValidLocations, which drops fixes at exactly 0,0
 * and fixes flagged as mock, so callers only see fixes that pass isValidLocation. Intents are read
 * from three sources in turn: a LocationResult, a locations array and a single location extra. The
 * API-level checks in BuildVersion choose which Android calls are used. The remaining helpers pick
 * the newest fix, check a fix's age, round coordinates and wrap Kotlin lambdas as callbacks or
 * listeners.
 */
package app.core;

import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

public abstract class LocationUtilsKt {
    public static final LocationCallback createLocationCallback(final kotlin.jvm.functions.Function1<? super List<Location>, kotlin.Unit> onLocations) {
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                List<Location> extractLocations;
                extractLocations = LocationUtilsKt.extractLocations(result);
                // A batch that is empty after filtering never reaches onLocations.
                if (!extractLocations.isEmpty()) {
                    onLocations.invoke(extractLocations);
                }
            }
        };
    }

    public static final List<Location> extractLocations(LocationResult locationResult) {
        if (locationResult == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // Null entries are removed before the validity filter, because its checks dereference each
        // Location.
        return filterValidLocations(kotlin.collections.CollectionsKt.filterNotNull(locationResult.getLocations()));
    }

    public static final List<Location> extractLocationsFromIntent(Intent intent) {
        Object locationsExtra;
        ArrayList arrayList = new ArrayList();
        // All three sources are appended, so a fix present under more than one of them appears
        // more than once. getLatestLocation is not affected by this.
        if (LocationResult.hasResult(intent)) {
            kotlin.collections.CollectionsKt.addAll(arrayList, extractLocations(LocationResult.extractResult(intent)));
        }
        // The locations array extra is read only on API 31 and above, and API 33 and above use the
        // typed getter.
        if (BuildVersion.isAtLeastApi31() && intent.hasExtra("locations")) {
            if (BuildVersion.isAtLeastApi33()) {
                locationsExtra = intent.getParcelableArrayExtra("locations", Location.class);
            } else {
                Object parcelableArrayExtra = intent.getParcelableArrayExtra("locations");
                locationsExtra = parcelableArrayExtra instanceof Parcelable[] ? (Parcelable[]) parcelableArrayExtra : null;
            }
            Parcelable[] parcelableArr = (Parcelable[]) locationsExtra;
            // A missing or wrongly typed array counts as empty.
            if (parcelableArr == null) {
                parcelableArr = new Location[0];
            }
            kotlin.collections.CollectionsKt.addAll(arrayList, parcelableArr);
        }
        if (intent.hasExtra("location")) {
            // listOfNotNull skips a null single location.
            kotlin.collections.CollectionsKt.addAll(arrayList, kotlin.collections.CollectionsKt.listOfNotNull(BuildVersion.isAtLeastApi33() ? intent.getParcelableExtra("location", Location.class) : (Location) intent.getParcelableExtra("location")));
        }
        return filterValidLocations(kotlin.collections.CollectionsKt.toList(arrayList));
    }

    public static final Location getFreshLocation(Location location, long maxAgeMs) {
        Location nullIfInvalid = nullIfInvalid(location);
        // maxAgeMs is exclusive. For example, with maxAgeMs 60000, a fix whose
        // TimeDiffKt.diffMillis age is 59999 is returned and one at 60000 gives null. Mock and 0,0
        // fixes give null regardless of age.
        return (nullIfInvalid == null || TimeDiffKt.diffMillis(location.getTime()) >= maxAgeMs) ? null : nullIfInvalid;
    }

    public static final Location getLatestLocation(Intent intent) {
        Location latest = null;
        for (Location candidate : extractLocationsFromIntent(intent)) {
            // The strict comparison keeps the first of several fixes with equal timestamps. No
            // fixes at all gives null.
            if (latest == null || latest.getTime() < candidate.getTime()) {
                latest = candidate;
            }
        }
        return latest;
    }

    public static final double getRoundedLatitude(Location location) {
        return roundToTwoDecimals(location.getLatitude());
    }

    public static final double getRoundedLongitude(Location location) {
        return roundToTwoDecimals(location.getLongitude());
    }

    public static final boolean isInvalidLocation(Location location) {
        // Either condition alone makes a fix invalid.
        return isZeroLocation(location) || isMockLocation(location);
    }

    public static final boolean isMockLocation(Location location) {
        // API 31 and above use isMock, API 18 to 30 use isFromMockProvider, and below API 18
        // nothing counts as mock.
        if (BuildVersion.isAtLeastApi31()) {
            return location.isMock();
        }
        if (BuildVersion.isAtLeastApi18()) {
            return location.isFromMockProvider();
        }
        return false;
    }

    public static final boolean isValidLocation(Location location) {
        return !isInvalidLocation(location);
    }

    public static final List<Location> filterValidLocations(List<? extends Location> list) {
        ArrayList arrayList = new ArrayList();
        for (Location location : list) {
            Location nullIfInvalid = nullIfInvalid(location);
            if (nullIfInvalid != null) {
                arrayList.add(nullIfInvalid);
            }
        }
        return arrayList;
    }

    public static final boolean isZeroLocation(Location location) {
        // Only the exact point 0,0 counts. For example, 0.0, 0.000001 is still valid.
        return location.getLatitude() == 0.0d && location.getLongitude() == 0.0d;
    }

    public static final Location nullIfInvalid(Location location) {
        if (isValidLocation(location)) {
            return location;
        }
        return null;
    }

    public static final double roundToTwoDecimals(double value) {
        // Math.rint rounds halves to even. For example, 52.345678 becomes 5234.5678, rounds to
        // 5235 and gives 52.35, while 0.125 becomes 12.5, rounds to 12 and gives 0.12.
        return Math.rint(value * 100.0d) / 100.0d;
    }

    public static final LocationListener createLocationListener(final kotlin.jvm.functions.Function1<? super Location, kotlin.Unit> onLocation) {
        return new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Only onLocationChanged forwards to the lambda. The provider and status callbacks
                // do nothing.
                onLocation.invoke(location);
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };
    }
}
