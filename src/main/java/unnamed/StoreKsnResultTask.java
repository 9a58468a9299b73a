package unnamed;

import android.content.ContentValues;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.impl.CloudInfoImpl;

/**
 * Writes one cloud lookup result for a number into the contact table.
 */
public class StoreKsnResultTask extends DatabaseTask {

    private final ContactDao table;
    private final PhoneNumber phoneNumber;
    private final CloudInfoImpl ksnInfo;
    private final int resultCode;

    public StoreKsnResultTask(final ContactDao table,
                              final PhoneNumber phoneNumber,
                              final CloudInfoImpl ksnInfo,
                              final int resultCode) {
        this.table = table;
        this.phoneNumber = phoneNumber;
        this.ksnInfo = ksnInfo;
        this.resultCode = resultCode;
    }

    @Override
    protected boolean execute() {
        // startTransaction() runs before the try and finishTransaction() always runs in finally, so the pair stays balanced even
        // if the update throws.
        database.startTransaction();

        boolean success = true;
        final long start = System.currentTimeMillis();

        try {
            try {
                final ContentValues values = new ContentValues();
                // Both number forms are always written, whatever the result.
                values.put(ContactDao.Column.E164Number.name(), phoneNumber.getE164PhoneNumber());
                values.put(ContactDao.Column.RawNumber.name(), phoneNumber.getRawPhoneNumber());
                values.put(ContactDao.Column.KsnResult.name(), resultCode);
                // Three cases. With info present, every Ksn column is overwritten. With no info
                // and code 0, the Ksn columns are cleared. Otherwise only the numbers and
                // KsnResult change, and earlier Ksn values stay.
                if (ksnInfo != null) {
                    values.put(ContactDao.Column.KsnName.name(), ksnInfo.getName());
                    // Stored as 1 or 0.
                    values.put(ContactDao.Column.KsnSpammer.name(), ksnInfo.isGlobalSpammer() ? 1 : 0);
                    values.put(ContactDao.Column.KsnLabel.name(), ksnInfo.getLabel());
                    values.put(ContactDao.Column.KsnEmail.name(), ksnInfo.getEmail());
                    values.put(ContactDao.Column.KsnWebsite.name(), ksnInfo.getWebsite());
                    values.put(ContactDao.Column.KsnIconUrl.name(), ksnInfo.getIconUrl());
                    values.put(ContactDao.Column.KsnImageUrl.name(), ksnInfo.getImageUrl());
                    values.put(ContactDao.Column.KsnTimestamp.name(), ksnInfo.getTimestamp());
                    // Categories are stored as one comma-joined string.
                    values.put(ContactDao.Column.KsnCategories.name(),
                            StringUtils.join(",", ksnInfo.getCategories()));
                    values.put(ContactDao.Column.KsnPhoneNumbers.name(), ksnInfo.getPhoneNumbers());
                    if (ksnInfo.getAddress() != null) {
                        values.put(ContactDao.Column.KsnZip.name(), ksnInfo.getAddress().getZip());
                        values.put(ContactDao.Column.KsnCountry.name(), ksnInfo.getAddress().getCountry());
                        values.put(ContactDao.Column.KsnRegion.name(), ksnInfo.getAddress().getRegion());
                        values.put(ContactDao.Column.KsnCity.name(), ksnInfo.getAddress().getCity());
                        values.put(ContactDao.Column.KsnStreet.name(), ksnInfo.getAddress().getStreet());
                    } else {
                        values.put(ContactDao.Column.KsnZip.name(), (String) null);
                        values.put(ContactDao.Column.KsnCountry.name(), (String) null);
                        values.put(ContactDao.Column.KsnRegion.name(), (String) null);
                        values.put(ContactDao.Column.KsnCity.name(), (String) null);
                        values.put(ContactDao.Column.KsnStreet.name(), (String) null);
                    }
                    values.put(ContactDao.Column.RequestTimestamp.name(), ksnInfo.getRequestTimestamp());
                } else if (resultCode == 0) {
                    values.put(ContactDao.Column.KsnName.name(), (String) null);
                    values.put(ContactDao.Column.KsnSpammer.name(), (Integer) null);
                    values.put(ContactDao.Column.KsnLabel.name(), (String) null);
                    values.put(ContactDao.Column.KsnEmail.name(), (String) null);
                    values.put(ContactDao.Column.KsnWebsite.name(), (String) null);
                    values.put(ContactDao.Column.KsnIconUrl.name(), (String) null);
                    values.put(ContactDao.Column.KsnImageUrl.name(), (String) null);
                    values.put(ContactDao.Column.KsnZip.name(), (String) null);
                    values.put(ContactDao.Column.KsnCountry.name(), (String) null);
                    values.put(ContactDao.Column.KsnRegion.name(), (String) null);
                    values.put(ContactDao.Column.KsnCity.name(), (String) null);
                    values.put(ContactDao.Column.KsnStreet.name(), (String) null);
                    values.put(ContactDao.Column.KsnCategories.name(), (String) null);
                    values.put(ContactDao.Column.KsnPhoneNumbers.name(), (String) null);
                }
                table.updateContact(phoneNumber, values);
            } catch (final Exception e) {
                // Any exception while building or applying the update makes execute return false
                // and skips commitTransaction().
                success = false;
            }
            if (success) {
                try {
                    database.commitTransaction();
                } catch (final Exception e) {
                    // a failure here still reports the update as stored
                }
            }
        } finally {
            database.finishTransaction();
        }

        // Reflects only whether the update succeeded.
        return success;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public PhoneNumber getPhoneNumber() {
        return this.phoneNumber;
    }
}
