/*
 * Writes one cloud lookup result for a phone number into the contact row matched by that number,
 * inside a database transaction. execute fills a ContentValues with the number's E.164 and raw
 * forms and the result code. It then adds either the fields of the supplied CloudInfoImpl or, when
 * none is given and the result code is 0, nulls that clear the stored Ksn columns. The update is
 * committed only if building and applying it did not throw, and execute reports whether both steps
 * succeeded. The result code and phone number stay readable afterwards.
 */
package unnamed;

import android.content.ContentValues;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.impl.CloudInfoImpl;

public class StoreKsnResultTask extends DatabaseTask {

    /**
     * The target table; its updateContactByNumber selects the row by phoneNumber.
     */
    private final ContactDao table;
    private final PhoneNumber phoneNumber;
    private final CloudInfoImpl ksnInfo;
    /**
     * Always stored in KsnResult; when ksnInfo is null, it also decides between clearing the Ksn
     * columns (0) and leaving them out of the update (any other value).
     */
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
                // Both number forms and the result code are written in every branch.
                values.put(ContactDao.ContactColumn.E164Number.name(), phoneNumber.getE164PhoneNumber());
                values.put(ContactDao.ContactColumn.RawNumber.name(), phoneNumber.getRawPhoneNumber());
                values.put(ContactDao.ContactColumn.KsnResult.name(), resultCode);
                if (ksnInfo != null) {
                    values.put(ContactDao.ContactColumn.KsnName.name(), ksnInfo.getName());
                    // Stored as 1 or 0 rather than as a boolean.
                    values.put(ContactDao.ContactColumn.KsnSpammer.name(), ksnInfo.isGlobalSpammer() ? 1 : 0);
                    values.put(ContactDao.ContactColumn.KsnLabel.name(), ksnInfo.getLabel());
                    values.put(ContactDao.ContactColumn.KsnEmail.name(), ksnInfo.getEmail());
                    values.put(ContactDao.ContactColumn.KsnWebsite.name(), ksnInfo.getWebsite());
                    values.put(ContactDao.ContactColumn.KsnIconUrl.name(), ksnInfo.getIconUrl());
                    values.put(ContactDao.ContactColumn.KsnImageUrl.name(), ksnInfo.getImageUrl());
                    values.put(ContactDao.ContactColumn.KsnTimestamp.name(), ksnInfo.getTimestamp());
                    // The categories are passed to StringUtils.join with a comma separator and
                    // stored as one string.
                    values.put(ContactDao.ContactColumn.KsnCategories.name(),
                            StringUtils.join(",", ksnInfo.getCategories()));
                    values.put(ContactDao.ContactColumn.KsnPhoneNumbers.name(), ksnInfo.getPhoneNumbers());
                    // Without an address, all five address columns are written as null, so old
                    // address values are overwritten rather than kept.
                    if (ksnInfo.getAddress() != null) {
                        values.put(ContactDao.ContactColumn.KsnZip.name(), ksnInfo.getAddress().getZip());
                        values.put(ContactDao.ContactColumn.KsnCountry.name(), ksnInfo.getAddress().getCountry());
                        values.put(ContactDao.ContactColumn.KsnRegion.name(), ksnInfo.getAddress().getRegion());
                        values.put(ContactDao.ContactColumn.KsnCity.name(), ksnInfo.getAddress().getCity());
                        values.put(ContactDao.ContactColumn.KsnStreet.name(), ksnInfo.getAddress().getStreet());
                    } else {
                        values.put(ContactDao.ContactColumn.KsnZip.name(), (String) null);
                        values.put(ContactDao.ContactColumn.KsnCountry.name(), (String) null);
                        values.put(ContactDao.ContactColumn.KsnRegion.name(), (String) null);
                        values.put(ContactDao.ContactColumn.KsnCity.name(), (String) null);
                        values.put(ContactDao.ContactColumn.KsnStreet.name(), (String) null);
                    }
                    // RequestTimestamp is taken from the info's load time and is written only in
                    // this branch.
                    values.put(ContactDao.ContactColumn.RequestTimestamp.name(), ksnInfo.getLoadTime());
                } else if (resultCode == 0) {
                    values.put(ContactDao.ContactColumn.KsnName.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnSpammer.name(), (Integer) null);
                    values.put(ContactDao.ContactColumn.KsnLabel.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnEmail.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnWebsite.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnIconUrl.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnImageUrl.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnZip.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnCountry.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnRegion.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnCity.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnStreet.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnCategories.name(), (String) null);
                    values.put(ContactDao.ContactColumn.KsnPhoneNumbers.name(), (String) null);
                }
                // With no info and a nonzero result code, values holds only the two number forms
                // and KsnResult.
                table.updateContactByNumber(phoneNumber, values);
            } catch (final Exception e) {
                // Any exception while building or applying the update makes execute return false
                // and skips commitTransaction().
                success = false;
            }
            if (success) {
                try {
                    database.commitTransaction();
                } catch (final Exception e) {
                    // a failure here reports the update as not stored
                    success = false;
                }
            }
        } finally {
            database.finishTransaction();
        }

        // Reflects whether the update and its commit succeeded.
        return success;
    }

    /**
     * Exposes the constructor inputs so a caller can tell which number and result this task
     * handled.
     */
    public int getResultCode() {
        return this.resultCode;
    }

    public PhoneNumber getPhoneNumber() {
        return this.phoneNumber;
    }
}
