/*
 * Work item that writes values for one number to the contact table and then, when requested,
 * forwards the user's stored comment through the cloud requester. It stamps the E.164 and raw
 * number forms onto the supplied values, updates the row for that number, removes the stored
 * UserProvidedInfo entry, and always reports true.
 */
package unnamed;

import android.content.ContentValues;

import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.impl.CallLogSettings;
import com.dorrarex.whocalls.managers.CloudInfoRequester;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;

public class SavePhoneNumberInfoTask extends BaseItem {

  private final PhoneNumberInfoManager infoManager;
  private final CloudInfoRequester cloudManager;
  private final CallLogSettings storage;
  private final  ContactDao table;
  private final PhoneNumber phoneNumber;
  private final ContentValues values;
  private final boolean updateUserInfo;
    
  public SavePhoneNumberInfoTask(PhoneNumberInfoManager infoManager,  CloudInfoRequester cloudManager,  CallLogSettings storage,  ContactDao table,  PhoneNumber phoneNumber,  ContentValues values, boolean updateUserInfo) {
    this.infoManager = infoManager;
    this.cloudManager = cloudManager;
    this.storage = storage;
    this.table = table;
    this.phoneNumber = phoneNumber;
    this.values = values;
    this.updateUserInfo = updateUserInfo;
  }


  @Override
  public boolean performWork() {
        // These puts change the caller's ContentValues, so the passed object carries both number
        // columns afterwards.
        values.put(ContactDao.ContactColumn.E164Number.name(), phoneNumber.getE164PhoneNumber());
        values.put(ContactDao.ContactColumn.RawNumber.name(), phoneNumber.getRawPhoneNumber());
        table.updateContactByNumber(phoneNumber, values);

        // Removal is keyed by the E.164 form and happens whether or not updateUserInfo is set.
        storage.remove(UserProvidedInfo.class, phoneNumber.getE164PhoneNumber());
        if(updateUserInfo) {
          UserProvidedInfo userProvidedInfo = infoManager.getUserProvidedInfo(phoneNumber);
          String comment = userProvidedInfo.getComment();

          // Locally blacklisted numbers first fetch cloud info so that its categories go along
          // with the comment; other numbers send only the comment.
          if(userProvidedInfo.isLocallyBlack()) {
            // The result is cast to CloudInfo without a check.
            CloudInfo cloudInfo = (CloudInfo)cloudManager.requestCloudInfo(phoneNumber, CloudInfoRequestCase.Unknown).getResult();

            cloudManager.onCloudInfoReceived(phoneNumber, cloudInfo.getCategories(), comment);
          }
          else {
            cloudManager.onNumberUpdated(phoneNumber, comment);
          }
        }
        return true;
    }

 
}
