package unnamed;

import androidx.annotation.NonNull;

public final class PeriodParser {
  // Maps a subscription product id to its billing period; unknown ids count as yearly.
  @NonNull
  public static TimePeriod parsePeriod(@NonNull String period) {
    // Matching is exact and case-sensitive; each id is accepted in both its plain and HMS_ form.
    switch (period) {
      case "kl8559nvamg":
      case "HMS_KL8559NVAMG":
        return TimePeriod.MONTH;
      case "kl8559nvafg":
      case "HMS_KL8559NVAFG":
        return TimePeriod.YEAR;
    }
    return TimePeriod.YEAR;
  }
}
