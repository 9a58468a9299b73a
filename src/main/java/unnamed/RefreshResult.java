/*
 * Immutable result of a license refresh: a result code, check notifications and the raw ticket.
 */
package unnamed;

import com.dorrarex.whocalls.feature.license.data.models.ticket.ResultCode;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw;

import java.util.List;

public class RefreshResult {
    public final ResultCode resultCode;
    public final List<LicenseCheckResult> notifications;
    public final TicketRaw ticketRaw;

    public RefreshResult(ResultCode resultCode, List<LicenseCheckResult> checkResults, TicketRaw ticketRaw) {
        this.resultCode = resultCode;
        // Stores the caller's list reference as is, so later changes to that list show through
        // here.
        notifications = checkResults;
        this.ticketRaw = ticketRaw;
    }

    /**
     * Null-safe: a missing notification list means no reactivation is recommended.
     */
    public boolean isReactivationRecommended() {
        return notifications != null && notifications.contains(LicenseCheckResult.ReactivationIsRecommended);
    }

    @Override
    public String toString() {
        return "RefreshResult{resultCode=" + resultCode + ", notifications=" + notifications + ", ticketRaw=" + ticketRaw + '}';
    }
}
