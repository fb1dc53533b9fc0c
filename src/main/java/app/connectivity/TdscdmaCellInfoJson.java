/*
 * Fills the JSON object inherited from CellInfoJson with a TD-SCDMA cell's identity (cell IDs,
 * LAC, UARFCN, MCC and MNC) and its signal readings, adding additional PLMNs only when the config
 * asks for them. Any JSONException is logged under a fixed tag.
 */
package app.connectivity;

import android.telephony.CellIdentityTdscdma;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellSignalStrengthTdscdma;

import org.json.JSONException;
import org.json.JSONObject;

// Converts TD-SCDMA cell info into JSON
public final class TdscdmaCellInfoJson extends CellInfoJson {
    public TdscdmaCellInfoJson(final CellInfoTdscdma cellInfoTdscdma, final CellInfoConfig config) {
        super(cellInfoTdscdma, config);
        try {
            final CellSignalStrengthTdscdma cellSignalStrength = cellInfoTdscdma.getCellSignalStrength();
            final CellIdentityTdscdma cellIdentity = cellInfoTdscdma.getCellIdentity();
            // Keys are written in order, so a JSONException partway through leaves only the
            // earlier keys in json.
            this.json.put("type", "tdscdma");
            this.json.put("cid", cellIdentity.getCid());
            this.json.put("cpid", cellIdentity.getCpid());
            this.json.put("lac", cellIdentity.getLac());
            this.json.put("uarfcn", cellIdentity.getUarfcn());
            this.json.put("mcc", this.getMcc(cellIdentity));
            this.json.put("mnc", this.getMnc(cellIdentity));
            this.json.put("asu", cellSignalStrength.getAsuLevel());
            this.json.put("dbm", cellSignalStrength.getDbm());
            this.json.put("level", cellSignalStrength.getLevel());
            this.json.put("rscp", cellSignalStrength.getRscp());
            if (config.includeAdditionalPlmns()) {
                this.json.put("additional_plmns", this.getAdditionalPlmns(cellIdentity));
            }
        }
        catch (JSONException ex) {
            SdkLog.logError("CellInfoTdscdmaJson", ex);
        }
    }
    
    public final Object getMcc(final CellIdentityTdscdma cellIdentityTdscdma) {
        final Object mcc = cellIdentityTdscdma.getMccString();
        // JSONObject.NULL keeps the mcc key present when the identity has no MCC, whereas putting
        // a plain null would remove the key; getMnc does the same for mnc.
        return mcc == null ? JSONObject.NULL : mcc;
    }
    
    public final Object getMnc(final CellIdentityTdscdma cellIdentityTdscdma) {
        final Object mnc = cellIdentityTdscdma.getMncString();
        return mnc == null ? JSONObject.NULL : mnc;
    }
}
