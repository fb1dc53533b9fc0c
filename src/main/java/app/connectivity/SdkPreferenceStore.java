/*
 * Persists SDK coordination values in one private SharedPreferences file: two comma-joined SDK
 * lists, the running SDK ID and a last-init timestamp. Each getter reads fresh from preferences
 * and returns null, or 0 for the time, when the key was never written. List getters split the
 * stored text on commas, so saving and reading the in-app list round-trips only items that contain
 * no comma.
 */
package app.connectivity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public final class SdkPreferenceStore implements SdkContributionStore {
    public final Context context;

    public SdkPreferenceStore(final Context context) {
        this.context = context;
    }

    @Override
    public final void setSdkPriorityList(String sdkPriorityList) {
        PreferencesExtensions.putString(this.getPreferences(), "sdkPriorityList", sdkPriorityList);
    }

    @Override
    public final List getSdkPriorityList() {
        String data;
        List list;
        data = this.getPreferences().getString("sdkPriorityList", null);
        if (data != null) {
            // Splitting keeps empty pieces: a stored "" yields a one-element list holding the
            // empty string, and "a,,b" yields three elements.
            list = kotlin.text.StringsKt.split(data, new String[] {","}, false, 0);
            if (list != null) {
                list = kotlin.collections.CollectionsKt.toList(list);
            }
        } else {
            list = null;
        }
        return list;
    }

    @Override
    public final void setSdkInTheAppList(String sdkInTheAppList) {
        PreferencesExtensions.putString(this.getPreferences(), "sdkInTheAppList", sdkInTheAppList);
    }

    @Override
    public final List getSdkInTheAppList() {
        List list;
        String data = this.getPreferences().getString("sdkInTheAppList", null);
        if (data != null) {
            list = kotlin.text.StringsKt.split(data, new String[] {","}, false, 0);
            if (list != null) {
                // Unlike getSdkPriorityList, this returns a mutable copy that callers can modify.
                list = kotlin.collections.CollectionsKt.toMutableList(list);
            }
        } else {
            list = null;
        }
        return list;
    }

    @Override
    public final void setRunningSdkId(String runningSdkId) {
        PreferencesExtensions.putString(this.getPreferences(), "runningSdkId", runningSdkId);
    }

    @Override
    public final String getRunningSdkId() {
        return this.getPreferences().getString("runningSdkId", null);
    }

    @Override
    public final void setHighPrioritySdkLastInitTime(long highPrioritySdkLastInitTime) {
        // commit writes synchronously, so the value is stored by the time this method returns.
        final SharedPreferences.Editor editor = this.getPreferences().edit().putLong("highPrioritySdkLastInitTime", highPrioritySdkLastInitTime);
        if (editor != null) {
            editor.commit();
        }
    }

    @Override
    public final long getHighPrioritySdkLastInitTime() {
        return this.getPreferences().getLong("highPrioritySdkLastInitTime", 0L);
    }

    @Override
    public final void saveSdkInTheAppList(final List list) {
        // Joined with "," and no prefix, postfix or limit; for example, [x, y] is stored as "x,y".
        this.setSdkInTheAppList(kotlin.collections.CollectionsKt.joinToString(list, ",", "", "", -1, "...", null));
    }

    public final SharedPreferences getPreferences() {
        // All keys of this store share the one "sdkinsdkcontribution" file.
        return this.context.getSharedPreferences("sdkinsdkcontribution", Context.MODE_PRIVATE);
    }
}
