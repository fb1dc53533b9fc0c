/*
 * Trigger that reports whether the cells visible through the TelephonyState's monitor include the
 * radio technology chosen by cellType. The trigger type is fixed at construction from cellType,
 * and the same TelephonyState is also handed to BaseTrigger. isSatisfied reads cellState.telephony
 * on every call, so a null monitor makes every case false, and so does an empty cell list.
 */
package app.connectivity;

import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;

import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class CellTypeTrigger extends BaseTrigger {
    public final TriggerType triggerType;
    public final TelephonyState cellState;
    public final CellTriggerType cellType;

    public CellTypeTrigger(final CellTriggerType cellType, final TelephonyState cellState) {
        super(cellState);
        this.cellType = cellType;
        this.cellState = cellState;
        // The value is cached once here, so changing the cell type means building a new trigger.
        this.triggerType = cellType.getTriggerType();
    }

    @Override
    public final TriggerType getTriggerType() {
        return this.triggerType;
    }

    @Override
    public final boolean isSatisfied(final TriggerEvent event) {
        final CellTriggerType cellType = this.cellType;
        boolean satisfied = false;
        // The default branch covers constants not listed below and throws
        // NoWhenBranchMatchedException rather than returning false.
        switch (cellType) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case NR_CELL: {
                final TelephonyMonitor monitor = this.cellState.telephony;
                // NR is decided by the monitor's hasNrCell, not by scanning getCellInfoList as the
                // other cases do.
                if (monitor != null && monitor.hasNrCell()) {
                    satisfied = true;
                }
                return satisfied;
            }
            case LTE_CELL: {
                final TelephonyMonitor monitor = this.cellState.telephony;
                if (monitor == null) {
                    return false;
                }
                // The scan stops at the first CellInfoLte; for example, a list of [GSM, LTE]
                // returns true on the second element.
                final Iterator<CellInfo> iterator = monitor.getCellInfoList().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() instanceof CellInfoLte) {
                        return true;
                    }
                }
                return false;
            }
            case GSM_CELL: {
                final TelephonyMonitor monitor = this.cellState.telephony;
                if (monitor == null) {
                    return false;
                }
                final Iterator<CellInfo> iterator = monitor.getCellInfoList().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() instanceof CellInfoGsm) {
                        return true;
                    }
                }
                return false;
            }
            case CDMA_CELL: {
                final TelephonyMonitor monitor = this.cellState.telephony;
                if (monitor == null) {
                    return false;
                }
                final Iterator<CellInfo> iterator = monitor.getCellInfoList().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() instanceof CellInfoCdma) {
                        return true;
                    }
                }
                return false;
            }
            case WCDMA_CELL: {
                final TelephonyMonitor monitor = this.cellState.telephony;
                if (monitor == null) {
                    return false;
                }
                for (final Object next : monitor.getCellInfoList()) {
                    // WCDMA also needs monitor.settings.isEnabled(); when that is off, the result
                    // is false even if WCDMA cells are present.
                    if (monitor.settings.isEnabled() && next instanceof CellInfoWcdma) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
