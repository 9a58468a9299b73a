/*
 * Reads and writes rows of the Contact table and turns them into the number, user, cloud and phone
 * book objects the rest of the program works with. Each row mixes several column groups: the phone
 * numbers, user-entered fields and list state, last call data, phone book fields, and the
 * Ksn-prefixed cloud result fields. Single-number lookups query a narrow projection and read it
 * with a small cursor class, while full-row queries go through ContactCursor, which builds all the
 * groups into one ContactInfo using the same static parsers, parseCloudInfo and
 * parsePhoneBookInfo. Every cursor class caches its column positions in static fields the first
 * time it reads, so each one must always be fed the same projection. Writes use ContentValues or
 * SQL strings keyed by ContactColumn names, and single-number operations match rows on E164Number.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.UserProvidedInfo;
import com.dorrarex.whocalls.impl.AddressImpl;
import com.dorrarex.whocalls.impl.CallLogSettings;
import com.dorrarex.whocalls.impl.CloudInfoImpl;
import com.dorrarex.whocalls.impl.ContactInfo;
import com.dorrarex.whocalls.impl.EmptyCloudInfo;
import com.dorrarex.whocalls.impl.EmptyPhoneBookInfo;
import com.dorrarex.whocalls.impl.PhoneBookInfoImpl;
import com.dorrarex.whocalls.impl.PhoneBookManagerImpl;
import com.dorrarex.whocalls.impl.PhoneNumberImpl;
import com.dorrarex.whocalls.impl.ResultWrapper;
import com.dorrarex.whocalls.impl.TaskExecutor;
import com.dorrarex.whocalls.impl.UserProvidedInfoImpl;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;
import com.dorrarex.whocalls.impl.WhoCallsManagerImpl;
import com.dorrarex.whocalls.internals.CacheSource;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.managers.CloudInfoRequester;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Data access for the Contact table; every query and update below goes through the inherited
 * source, which the constructor hands the database to.
 */
public class ContactDao extends CursorResults {

	/**
	 * The context and managers are not used to build queries; they are handed to each cursor so
	 * the objects it creates can carry them.
	 */
	private final Context context;
	private final BlackPoolManager blackPoolManager;
	private final CacheSource resultFactory;
	private final PhoneBookManagerImpl phoneBookFactory;
	private final TaskExecutor ksnInfoFactory;
	private final CallLogSettings userInfoFactory;
	private final WhoCallsManagerImpl managerProvider;

	/**
	 * Matches the row for one E164 number; used by the single-number reads, updateContactByNumber
	 * and updateRawNumber.
	 */
	private static final String e164Selection = ContactColumn.E164Number + " = ?";

	/**
	 * Every ContactColumn, built from the whole enum, so ContactCursor finds each column it
	 * resolves when fed by the full-row queries.
	 */
	private static final String[] allColumns = WhoCallsDatabase.enumNames(ContactColumn.class);

	/**
	 * Exactly the six columns UserProvidedInfoCursor resolves, so none of its indexes comes back
	 * missing.
	 */
	private static final String[] userProvidedColumns = WhoCallsDatabase.toNames(new ContactColumn[]{
			ContactColumn.E164Number,
			ContactColumn.RawNumber,
			ContactColumn.LocalName,
			ContactColumn.LocalComment,
			ContactColumn.InBlackOrWhiteList,
			ContactColumn.UserData
	});

	/**
	 * Only the four columns PhoneBookInfoCursor reads; no number columns are needed because the
	 * phone book info is built without a phone number.
	 */
	private static final String[] phoneBookColumns = WhoCallsDatabase.toNames(new ContactColumn[]{
			ContactColumn.PhoneBookContactIds,
			ContactColumn.PhoneBookName,
			ContactColumn.PhoneBookTimestamp,
			ContactColumn.PhoneBookPhotoUri
	});

	/**
	 * The nineteen columns that ColumnIndexes(Cursor) looks up, so every index CloudInfoCursor
	 * uses points at a real column of this projection.
	 */
	private static final String[] ksnColumns = WhoCallsDatabase.toNames(new ContactColumn[]{
			ContactColumn.E164Number,
			ContactColumn.RawNumber,
			ContactColumn.KsnResult,
			ContactColumn.KsnSpammer,
			ContactColumn.KsnName,
			ContactColumn.KsnLabel,
			ContactColumn.KsnEmail,
			ContactColumn.KsnWebsite,
			ContactColumn.KsnIconUrl,
			ContactColumn.KsnImageUrl,
			ContactColumn.KsnTimestamp,
			ContactColumn.KsnCategories,
			ContactColumn.KsnCity,
			ContactColumn.KsnCountry,
			ContactColumn.KsnStreet,
			ContactColumn.KsnZip,
			ContactColumn.KsnRegion,
			ContactColumn.KsnPhoneNumbers,
			ContactColumn.RequestTimestamp
	});

	public ContactDao(
			WhoCallsManagerImpl managerProvider,
			Context context,
			WhoCallsDatabase database,
			BlackPoolManager blackPoolManager,
			CacheSource resultFactory,
			PhoneBookManagerImpl phoneBookFactory,
			TaskExecutor ksnInfoFactory,
			CallLogSettings userInfoFactory) {
		// The superclass keeps the database; the remaining arguments are only stored and passed on
		// to cursors.
		super(database);
		this.managerProvider = managerProvider;
		this.context = context;
		this.blackPoolManager = blackPoolManager;
		this.resultFactory = resultFactory;
		this.phoneBookFactory = phoneBookFactory;
		this.ksnInfoFactory = ksnInfoFactory;
		this.userInfoFactory = userInfoFactory;
	}

	/**
	 * Creates a copy of given array with {@code rawNumber} and {@code e164Number} columns swapped.
	 */
	private String[] swapNumberColumns(String[] original) {
		if (original != null && original.length >= 4) {
			// For the upsert array {ids, uri, name, e164, raw} the copy is {ids, uri, name, raw,
			// e164}, the parameter order of the update statement; the caller's array itself is not
			// changed.
			String[] columns = Arrays.copyOf(original, original.length);
			String t = columns[3];
			columns[3] = columns[4];
			columns[4] = t;
			return columns;
		}

		// A null array, or one shorter than four, comes back as the same reference, not a copy.
		return original;
	}

	/**
	 * Looked up from the manager provider on each call rather than stored at construction, so each
	 * new cursor gets whatever manager the provider returns at that moment.
	 */
	private CloudInfoRequester getCloudManager() {
		return this.managerProvider.getCloudInfoManager();
	}

	/**
	 * Checks fourteen Ksn columns; KsnResult, KsnPhoneNumbers and RequestTimestamp are not among
	 * them, so a row whose only cloud content is a phone number list counts as having no cloud
	 * data.
	 */
	private static boolean hasKsnData(Cursor cursor, ColumnIndexes cols) {
		return !cursor.isNull(cols.getKsnSpammerIndex()) || !cursor.isNull(cols.getKsnNameIndex())
				|| !cursor.isNull(cols.getKsnLabelIndex()) || !cursor.isNull(cols.getKsnEmailIndex())
				|| !cursor.isNull(cols.getKsnWebsiteIndex()) || !cursor.isNull(cols.getKsnIconUrlIndex())
				|| !cursor.isNull(cols.getKsnImageUrlIndex()) || !cursor.isNull(cols.getKsnTimestampIndex())
				|| !cursor.isNull(cols.getKsnCategoriesIndex()) || !cursor.isNull(cols.getKsnCityIndex())
				|| !cursor.isNull(cols.getKsnCountryIndex()) || !cursor.isNull(cols.getKsnStreetIndex())
				|| !cursor.isNull(cols.getKsnZipIndex()) || !cursor.isNull(cols.getKsnRegionIndex());
	}

	/**
	 * True if any phone book field is set, or if the contact ids column is not empty.
	 */
	private static boolean hasPhoneBookData(Cursor cursor, int nameIndex, int timestampIndex, int photoUriIndex, int contactIdsIndex) {
		return !cursor.isNull(nameIndex) || !cursor.isNull(timestampIndex) || !cursor.isNull(photoUriIndex) || isNotNull(cursor, contactIdsIndex);
	}

	/**
	 * A row counts as a cloud record when a result code is stored or any of the fourteen data
	 * columns is set.
	 */
	private static boolean hasCloudRecord(Cursor cursor, ColumnIndexes cols) {
		return !cursor.isNull(cols.getKsnResultIndex()) || hasKsnData(cursor, cols);
	}

	private static boolean hasKsnResult(Cursor cursor, int index) {
		return !cursor.isNull(index);
	}

	private static boolean isNotNull(Cursor cursor, int index) {
		return !cursor.isNull(index);
	}

	/**
	 * Three outcomes: no record gives NotLoaded with no code; a record without data gives Error
	 * for a nonzero code and NoData for code 0; a record with data gives a full CloudInfoImpl
	 * wrapped with its code.
	 */
	private static ResultOrError<CloudInfo> parseCloudInfo(PhoneNumber phoneNumber, Cursor cursor, CacheSource resultFactory,
			TaskExecutor ksnInfoFactory, ColumnIndexes cols) {
		if (hasCloudRecord(cursor, cols)) {
			boolean hasResult = hasKsnResult(cursor, cols.getKsnResultIndex());
			int resultCode;
			// A missing result code is treated as 0, so a row with cloud data but a null KsnResult
			// is wrapped with code 0.
			if (hasResult) {
				resultCode = cursor.getInt(cols.getKsnResultIndex());
			} else {
				resultCode = 0;
			}
			if (hasKsnData(cursor, cols)) {
				// Any nonzero stored value marks the number as a spammer.
				boolean spammer = cursor.getInt(cols.getKsnSpammerIndex()) != 0;
				String name = cursor.getString(cols.getKsnNameIndex());
				int[] categories = CloudInfoImpl.parseCategoryIds(cursor.getString(cols.getKsnCategoriesIndex()));
				String label = cursor.getString(cols.getKsnLabelIndex());
				String email = cursor.getString(cols.getKsnEmailIndex());
				String website = cursor.getString(cols.getKsnWebsiteIndex());
				String iconUrl = cursor.getString(cols.getKsnIconUrlIndex());
				String imageUrl = cursor.getString(cols.getKsnImageUrlIndex());
				// The Ksn timestamp is read only when a result code is stored; with KsnResult null
				// and KsnTimestamp set, the info still gets timestamp 0.
				int timestamp = hasResult ? cursor.getInt(cols.getKsnTimestampIndex()) : 0;
				String city = cursor.getString(cols.getKsnCityIndex());
				String country = cursor.getString(cols.getKsnCountryIndex());
				String street = cursor.getString(cols.getKsnStreetIndex());
				String zip = cursor.getString(cols.getKsnZipIndex());
				String region = cursor.getString(cols.getKsnRegionIndex());
				String phoneNumbers = cursor.getString(cols.getKsnPhoneNumbersIndex());
				// Unlike the Ksn timestamp, the request timestamp is read whatever the result
				// column holds.
				long requestTimestamp = cursor.getLong(cols.getRequestTimestampIndex());
				// The address is left null only when all five address columns are null; note that
				// AddressImpl takes them in the order zip, country, region, city, street.
				AddressImpl address = city == null && country == null && street == null
						&& zip == null && region == null ? null
						: new AddressImpl(zip, country, region, city, street);
				return new ResultWrapper<>(new CloudInfoImpl(phoneNumber, spammer, name,
						email, label, website, iconUrl, imageUrl, phoneNumbers, timestamp, categories, address,
						requestTimestamp, resultFactory, ksnInfoFactory), resultCode);
			}
			// Example: KsnResult 0 with every data column null gives NoData, while any nonzero
			// KsnResult with no data gives Error, both carrying that code.
			return new ResultWrapper<>(resultCode != 0 ? EmptyCloudInfo.Error : EmptyCloudInfo.NoData, resultCode);
		}
		// Neither a result code nor any data column is stored, so the row has never received a
		// cloud result.
		return new ResultWrapper<>(EmptyCloudInfo.NotLoaded);
	}

	/**
	 * Returns a PhoneBookInfoImpl only when the contact ids column holds a value; the name,
	 * timestamp and photo URI alone never produce phone book info.
	 */
	private static PhoneBookInfo parsePhoneBookInfo(Context context, Cursor cursor, PhoneBookManagerImpl phoneBookFactory,
			int contactIdsIndex, int nameIndex, int timestampIndex, int photoUriIndex) {
		if (isNotNull(cursor, contactIdsIndex)) {
			// The ids are known to be non-null here, so the last clause of hasPhoneBookData is
			// true and the row always counts as phone book data.
			if (hasPhoneBookData(cursor, nameIndex, timestampIndex, photoUriIndex, contactIdsIndex)) {
				String contactIds = cursor.getString(contactIdsIndex);
				String name = cursor.getString(nameIndex);
				long timestamp = cursor.getLong(timestampIndex);
				String photoUri = cursor.getString(photoUriIndex);
				PhoneBookInfoImpl phoneBookInfo;
				// The photo URI string is parsed only when present, and the second constructor
				// argument is always passed as null here.
				phoneBookInfo = new PhoneBookInfoImpl(context, null, contactIds, name,
						photoUri == null ? null : Uri.parse(photoUri), timestamp, phoneBookFactory);
				return phoneBookInfo;
			}
			return EmptyPhoneBookInfo.NoData;
		}
		// Rows without contact ids, such as those wiped by clearPhoneBookData, read as NoData.
		return EmptyPhoneBookInfo.NoData;
	}

	/**
	 * Adds the given values as a new Contact row through insertIgnore; the columns written are
	 * whatever keys the caller put into the ContentValues.
	 */
	public void insertContact(ContentValues phoneBookInfo) {
		this.source.insertIgnore(WhoCallsDatabase.TableName.Contact, phoneBookInfo);
	}

	/**
	 * Expects five values in insert order: contact ids, photo URI, name, E164 number, raw number;
	 * it first tries to insert, and only when that is ignored rewrites the phone book fields of
	 * the existing row.
	 */
	public void upsertContact(String[] phoneData) {
		String insertQuery = "INSERT OR IGNORE INTO Contact(PhoneBookContactIds, PhoneBookPhotoUri, PhoneBookName, E164Number, RawNumber) VALUES (?, ?, ?, ?, ?)";

		long insertCode = this.source.insertStatement(insertQuery, phoneData);
		// A code of zero or above is taken as a new row, so the update below runs only when the
		// insert reports a negative code.
		if (insertCode >= 0) {
			// Inserted new data
			return;
		}

		// The update lists RawNumber before the E164Number match, so the last two values must
		// trade places before binding.
		phoneData = swapNumberColumns(phoneData);
		// PhoneBookTimestamp and every non phone book column are left as they are; only the
		// contact ids, photo URI, name and raw number are overwritten.
		String updateQuery = "UPDATE OR IGNORE Contact SET PhoneBookContactIds = ?, PhoneBookPhotoUri = ?, PhoneBookName = ?, RawNumber = ? WHERE E164Number = ?";

		this.source.runUpdate(updateQuery, phoneData);
	}

	/**
	 * insertOrUpdate gets the E164 match as its selection plus two value sets: the caller's update
	 * values, and insert values holding only the E164 number; its long result is narrowed to int.
	 */
	public int updateContactByNumber(PhoneNumber phoneNumber, ContentValues updateValues) {
		String e164NumberName = ContactColumn.E164Number.name();
		ContentValues insertValues = new ContentValues();
		insertValues.put(e164NumberName, phoneNumber.getE164PhoneNumber());

		return (int) this.source.insertOrUpdate(
				WhoCallsDatabase.TableName.Contact.name(),
				e164Selection,
				new String[]{
						phoneNumber.getE164PhoneNumber()
				},
				updateValues,
				insertValues);
	}

	/**
	 * There is no WHERE clause, so every row loses its contact ids, photo URI and name;
	 * PhoneBookTimestamp is kept, yet parsePhoneBookInfo reports NoData for these rows because the
	 * ids are gone.
	 */
	public int clearPhoneBookData() {
		String updateQuery = "UPDATE OR IGNORE Contact SET PhoneBookContactIds = NULL, PhoneBookPhotoUri = NULL, PhoneBookName = NULL";

		return this.source.runUpdate(updateQuery, null);
	}

	public Cursor queryContacts(String[] columns, String selection, Set<String> selectionArgs) {
		// The set becomes the argument array in its own iteration order. A selection with
		// several placeholders therefore only works when their order does not matter. A null set
		// throws NullPointerException.
		return this.source.queryRows(WhoCallsDatabase.TableName.Contact, columns, selection, selectionArgs.toArray(new String[selectionArgs.size()]), null, null, null);
	}

	/**
	 * No selection arguments are bound, so any values must be written into the selection text
	 * itself.
	 */
	public Cursor queryPhoneBookIds(String selection) {
		String[] columns = new String[]{
				ContactColumn.E164Number.name(),
				ContactColumn.PhoneBookContactIds.name()
		};
		return this.source.queryRows(WhoCallsDatabase.TableName.Contact, columns, selection, null, null, null, null);
	}

	/**
	 * Reads the first matching row through firstOrNull; ksnColumns includes both number columns,
	 * so the CloudInfo is built with a full PhoneNumberImpl.
	 */
	public ResultOrError<CloudInfo> getCloudInfo(String e164Number) {
		Cursor cursor = this.source.queryRows(WhoCallsDatabase.TableName.Contact, ksnColumns, e164Selection, new String[]{e164Number}, null, null, null);
		CursorIterator<ResultOrError<CloudInfo>> iter = new CloudInfoCursor(cursor, resultFactory, ksnInfoFactory);
		return iter.firstOrNull();
	}

	/**
	 * No selection is given, so the cursor covers every row of the table; the returned iterator
	 * builds each Contact lazily from that cursor.
	 */
	public CloseableIterator<Contact> getAllContacts(PhoneNumberInfoManager caller) {
		Cursor cursor = this.source.queryRows(WhoCallsDatabase.TableName.Contact, allColumns, null, null, null, null, null);
		return new ContactCursor(context, cursor, getCloudManager(), blackPoolManager, resultFactory, phoneBookFactory, caller, ksnInfoFactory, userInfoFactory, this);
	}

	public CursorIterator<Contact> getContactsByListState(BlackWhiteState state, PhoneNumberInfoManager caller) {
		String selection = ContactColumn.InBlackOrWhiteList.name() + " = ?";
		// The list state is stored as the enum ordinal and read back with BlackWhiteState.fromInt,
		// so reordering the BlackWhiteState constants changes which rows match.
		Cursor cursor = this.source.queryRows(WhoCallsDatabase.TableName.Contact, allColumns, selection, new String[]{String.valueOf(state.ordinal())}, null, null, null);

		return new ContactCursor(context, cursor, getCloudManager(), blackPoolManager, resultFactory, phoneBookFactory, caller, ksnInfoFactory, userInfoFactory, this);
	}

	/**
	 * Builds one placeholder per number; an empty set applies no filter and returns every contact,
	 * and a null set throws NullPointerException.
	 */
	public CloseableIterator<Contact> getContactsByNumbers(HashSet<String> e164Numbers, PhoneNumberInfoManager caller) {
		String selection = null;
		String[] selectionArgs = null;
		// With no numbers the selection and arguments stay null, which queries the whole table
		// rather than nothing.
		if (!e164Numbers.isEmpty()) {
			StringBuilder sb = new StringBuilder(ContactColumn.E164Number.name()).append(" IN (");
			for (String phone : e164Numbers) {
				sb.append("?,");
			}
			// Three numbers give "E164Number IN (?,?,?," after the loop; dropping the last
			// character and appending the bracket yields "E164Number IN (?,?,?)".
			sb.setLength(sb.length() - 1);
			selection = sb.append(')').toString();
			// The arguments come from the same set in its own iteration order, which is fine here
			// because an IN list does not depend on order.
			selectionArgs = e164Numbers.toArray(new String[e164Numbers.size()]);
		}

		Cursor cursor = this.source.queryRows(WhoCallsDatabase.TableName.Contact, allColumns, selection, selectionArgs, null, null, null);

		return new ContactCursor(context, cursor, getCloudManager(), blackPoolManager, resultFactory, phoneBookFactory, caller, ksnInfoFactory, userInfoFactory, this);
	}

	/**
	 * Only the four phone book columns are queried, matching what PhoneBookInfoCursor resolves,
	 * and the first matching row is read.
	 */
	public PhoneBookInfo getPhoneBookInfo(String e164Number) {
		Cursor cursor = this.source.queryRows(WhoCallsDatabase.TableName.Contact, phoneBookColumns, e164Selection, new String[]{e164Number}, null, null, null);
		PhoneBookInfoCursor iter = new PhoneBookInfoCursor(context, cursor, phoneBookFactory);
		return iter.firstOrNull();
	}

	/**
	 * Queries the six user-provided columns for one number; the returned info keeps the managers
	 * and this dao that the cursor passes on.
	 */
	public UserProvidedInfo getUserProvidedInfo(String e164Number, PhoneNumberInfoManager caller) {
		Cursor cursor = this.source.queryRows(WhoCallsDatabase.TableName.Contact, userProvidedColumns, e164Selection, new String[]{e164Number}, null, null, null);
		CursorIterator<UserProvidedInfo> iter = new UserProvidedInfoCursor(cursor, blackPoolManager, caller, getCloudManager(), userInfoFactory, this);
		return iter.firstOrNull();
	}

	/**
	 * Changes only RawNumber on the rows matching the E164 number and returns what updateRows
	 * reports.
	 */
	public int updateRawNumber(PhoneNumber phoneNumber) {
		ContentValues values = new ContentValues();
		values.put(ContactColumn.RawNumber.name(), phoneNumber.getRawPhoneNumber());
		String[] selectionArgs = new String[]{phoneNumber.getE164PhoneNumber()};
		return this.source.updateRows(WhoCallsDatabase.TableName.Contact, values, e164Selection, selectionArgs);
	}

	/**
	 * Uses the same E164 match as e164Selection, spelled out literally, and writes through
	 * updateOrIgnore.
	 */
	public void updateContactValues(String e164Number, ContentValues contactValues) {
		this.source.updateOrIgnore(WhoCallsDatabase.TableName.Contact, contactValues, "E164Number = ?", new String[]{e164Number});
	}

	/**
	 * Turns each row of a ksnColumns query into a ResultOrError by building the phone number and
	 * handing the row to parseCloudInfo.
	 */
	private static class CloudInfoCursor extends CursorIterator<ResultOrError<CloudInfo>> {

		/**
		 * Shared by every instance: filled from the first cursor that reaches beforeRead and never
		 * reset, so all later cursors must have the same column layout.
		 */
		private static ColumnIndexes cols;

		private final CacheSource resultFactory;
		private final TaskExecutor ksnInfoFactory;

		CloudInfoCursor(Cursor cursor, CacheSource resultFactory, TaskExecutor ksnInfoFactory) {
			super(cursor);
			this.resultFactory = resultFactory;
			this.ksnInfoFactory = ksnInfoFactory;
		}

		@Override
		protected void beforeRead(Cursor cursor) {
			if (cols == null) {
				cols = new ColumnIndexes(cursor);
			}
		}

		@Override
		protected ResultOrError<CloudInfo> readRow(Cursor cursor) {
			// PhoneNumberImpl takes the raw number first and the E164 number second.
			PhoneNumberImpl phoneNumber = new PhoneNumberImpl(
					cursor.getString(cols.getRawNumberIndex()),
					cursor.getString(cols.getE164NumberIndex()));

			return parseCloudInfo(phoneNumber, cursor, this.resultFactory, this.ksnInfoFactory, cols);
		}
	}

	/**
	 * Reads the four phone book columns of each row through parsePhoneBookInfo.
	 */
	private static class PhoneBookInfoCursor extends CursorIterator<PhoneBookInfo> {

		/**
		 * Starts true and is set false once the indexes are read, so here true means the indexes
		 * still have to be resolved; it is never set back, so every instance reuses the first
		 * resolution.
		 */
		private static boolean columnsResolved = true;

		private static int phoneBookContactIdsIndex;
		private static int phoneBookNameIndex;
		private static int phoneBookTimestampIndex;
		private static int phoneBookPhotoUriIndex;

		private final Context context;
		private final PhoneBookManagerImpl phoneBookFactory;

		PhoneBookInfoCursor(Context context, Cursor cursor, PhoneBookManagerImpl phoneBookFactory) {
			super(cursor);
			this.context = context;
			this.phoneBookFactory = phoneBookFactory;
		}

		@Override
		protected void beforeRead(Cursor cursor) {
			if (columnsResolved) {
				phoneBookContactIdsIndex = cursor.getColumnIndex(ContactColumn.PhoneBookContactIds.name());
				phoneBookNameIndex = cursor.getColumnIndex(ContactColumn.PhoneBookName.name());
				phoneBookTimestampIndex = cursor.getColumnIndex(ContactColumn.PhoneBookTimestamp.name());
				phoneBookPhotoUriIndex = cursor.getColumnIndex(ContactColumn.PhoneBookPhotoUri.name());
				columnsResolved = false;
			}
		}

		@Override
		protected PhoneBookInfo readRow(Cursor cursor) {
			return parsePhoneBookInfo(context, cursor, phoneBookFactory, phoneBookContactIdsIndex, phoneBookNameIndex, phoneBookTimestampIndex, phoneBookPhotoUriIndex);
		}
	}

	/**
	 * Builds UserProvidedInfoImpl from the six user-provided columns, passing along the managers
	 * and dao it was created with.
	 */
	private static class UserProvidedInfoCursor extends CursorIterator<UserProvidedInfo> {

		/**
		 * Same inverted meaning as in PhoneBookInfoCursor: true until the first cursor resolves
		 * the indexes, then false for every later instance.
		 */
		private static boolean columnsResolved = true;

		private static int e164NumberIndex;
		private static int rawNumberIndex;
		private static int localNameIndex;
		private static int localCommentIndex;
		private static int userDataIndex;
		private static int inBlackOrWhiteListIndex;

		private final BlackPoolManager blackPoolManager;
		private final PhoneNumberInfoManager phoneNumberInfoManager;
		private final CloudInfoRequester cloudManager;
		private final CallLogSettings userInfoFactory;
		private final ContactDao dao;

		UserProvidedInfoCursor(Cursor cursor,
		                       BlackPoolManager blackPoolManager,
		                       PhoneNumberInfoManager phoneNumberInfoManager,
		                       CloudInfoRequester cloudManager,
		                       CallLogSettings userInfoFactory,
		                       ContactDao dao) {
			super(cursor);
			this.blackPoolManager = blackPoolManager;
			this.phoneNumberInfoManager = phoneNumberInfoManager;
			this.cloudManager = cloudManager;
			this.userInfoFactory = userInfoFactory;
			this.dao = dao;
		}

		@Override
		protected void beforeRead(Cursor cursor) {
			if (columnsResolved) {
				e164NumberIndex = cursor.getColumnIndex(ContactColumn.E164Number.name());
				rawNumberIndex = cursor.getColumnIndex(ContactColumn.RawNumber.name());
				localNameIndex = cursor.getColumnIndex(ContactColumn.LocalName.name());
				localCommentIndex = cursor.getColumnIndex(ContactColumn.LocalComment.name());
				userDataIndex = cursor.getColumnIndex(ContactColumn.UserData.name());
				inBlackOrWhiteListIndex = cursor.getColumnIndex(ContactColumn.InBlackOrWhiteList.name());
				columnsResolved = false;
			}
		}

		@Override
		protected UserProvidedInfo readRow(Cursor cursor) {
			PhoneNumberImpl phoneNumber = new PhoneNumberImpl(
					cursor.getString(rawNumberIndex),
					cursor.getString(e164NumberIndex));

			// The list state column holds an integer that BlackWhiteState.fromInt turns back into
			// the enum.
			return new UserProvidedInfoImpl(
					phoneNumber,
					cursor.getString(localNameIndex),
					cursor.getString(localCommentIndex),
					BlackWhiteState.fromInt(cursor.getInt(inBlackOrWhiteListIndex)),
					cursor.getString(userDataIndex),
					this.blackPoolManager,
					this.phoneNumberInfoManager,
					this.cloudManager,
					this.userInfoFactory,
					this.dao);
		}
	}

	/**
	 * Builds a full Contact from each row of a query over every column; used by all three
	 * multi-row lookups in ContactDao.
	 */
	static class ContactCursor extends CursorIterator<Contact> {

		private static int e164NumberIndex;
		private static int rawNumberIndex;
		private static int requestTimestampIndex;

		private static int localNameIndex;
		private static int localCommentIndex;
		private static int userDataIndex;

		private final Context context;
		private final CloudInfoRequester cloudManager;
		private final BlackPoolManager blackPoolManager;
		private final CacheSource resultFactory;
		private final PhoneBookManagerImpl phoneBookFactory;
		private final PhoneNumberInfoManager phoneNumberInfoManager;
		private final TaskExecutor ksnInfoFactory;
		private final CallLogSettings userInfoFactory;
		private final ContactDao dao;

		/**
		 * Defaults to false, which here means not yet resolved; beforeRead sets it true once every
		 * static index below is filled.
		 */
		private static boolean columnsResolved;

		private static int inBlackOrWhiteListIndex;
		private static int lastCallTimeIndex;
		private static int lastCallTypeIndex;

		private static int phoneBookContactIdsIndex;
		private static int phoneBookNameIndex;
		private static int phoneBookTimestampIndex;
		private static int phoneBookPhotoUriIndex;

		private static int ksnResultIndex;
		private static int ksnSpammerIndex;
		private static int ksnNameIndex;
		private static int ksnLabelIndex;
		private static int ksnEmailIndex;
		private static int ksnWebsiteIndex;
		private static int ksnIconUrlIndex;
		private static int ksnImageUrlIndex;
		private static int ksnTimestampIndex;
		private static int ksnCategoriesIndex;
		private static int ksnPhoneNumbersIndex;
		private static int ksnCityIndex;
		private static int ksnCountryIndex;
		private static int ksnStreetIndex;
		private static int ksnZipIndex;
		private static int ksnRegionIndex;

		ContactCursor(Context context,
		              Cursor cursor,
		              CloudInfoRequester cloudManager,
		              BlackPoolManager blackPoolManager,
		              CacheSource resultFactory,
		              PhoneBookManagerImpl phoneBookFactory,
		              PhoneNumberInfoManager phoneNumberInfoManager,
		              TaskExecutor ksnInfoFactory,
		              CallLogSettings userInfoFactory,
		              ContactDao dao) {

			super(cursor);
			this.context = context;
			this.cloudManager = cloudManager;
			this.blackPoolManager = blackPoolManager;
			this.resultFactory = resultFactory;
			this.phoneBookFactory = phoneBookFactory;
			this.phoneNumberInfoManager = phoneNumberInfoManager;
			this.ksnInfoFactory = ksnInfoFactory;
			this.userInfoFactory = userInfoFactory;
			this.dao = dao;
		}

		/**
		 * Builds the user, cloud and phone book parts of one row and combines them with the last
		 * call time and type into a ContactInfo.
		 */
		private ContactInfo buildContact(Cursor cursor,
		                                 CloudInfoRequester cloudManager,
		                                 BlackPoolManager blackPoolManager,
		                                 CacheSource resultFactory,
		                                 PhoneNumberInfoManager phoneNumberInfoManager,
		                                 TaskExecutor ksnInfoFactory,
		                                 CallLogSettings userInfoFactory,
		                                 ContactDao dao) {

			PhoneNumberImpl phoneNumberInfo = new PhoneNumberImpl(
					cursor.getString(rawNumberIndex),
					cursor.getString(e164NumberIndex));
			UserProvidedInfoImpl userInfo = new UserProvidedInfoImpl(
					phoneNumberInfo,
					cursor.getString(localNameIndex),
					cursor.getString(localCommentIndex),
					BlackWhiteState.fromInt(cursor.getInt(inBlackOrWhiteListIndex)),
					cursor.getString(userDataIndex),
					blackPoolManager,
					phoneNumberInfoManager,
					cloudManager,
					userInfoFactory,
					dao);

			// A new ColumnIndexes is created for every row from the shared static indexes, so the
			// same parseCloudInfo logic serves both this class and CloudInfoCursor.
			ColumnIndexes cols = new ColumnIndexes(
					rawNumberIndex, e164NumberIndex,
					ksnResultIndex,
					ksnSpammerIndex,
					ksnNameIndex,
					ksnLabelIndex,
					ksnEmailIndex,
					ksnWebsiteIndex,
					ksnIconUrlIndex,
					ksnImageUrlIndex,
					ksnTimestampIndex,
					ksnCategoriesIndex,
					ksnCityIndex,
					ksnCountryIndex,
					ksnStreetIndex,
					ksnZipIndex,
					ksnRegionIndex,
					ksnPhoneNumbersIndex,
					requestTimestampIndex);
			ResultOrError<CloudInfo> cloudInfo = parseCloudInfo(phoneNumberInfo, cursor, resultFactory, ksnInfoFactory, cols);
			PhoneBookInfo phoneBookInfo = parsePhoneBookInfo(context, cursor, phoneBookFactory, phoneBookContactIdsIndex, phoneBookNameIndex, phoneBookTimestampIndex, phoneBookPhotoUriIndex);

			// LastCallTime is read as a long and LastCallType as an integer passed to
			// CallType.fromInt.
			return new ContactInfo(
					phoneNumberInfo,
					userInfo,
					cloudInfo,
					phoneBookInfo,
					cursor.getLong(lastCallTimeIndex),
					CallType.fromInt(cursor.getInt(lastCallTypeIndex)),
					cloudManager,
					blackPoolManager);
		}

		@Override
		protected void beforeRead(Cursor cursor) {
			// Resolves every index only for the first cursor of this class; later cursors trust
			// those positions, which holds because every query creating a ContactCursor uses
			// allColumns.
			if (!columnsResolved) {
				cursor.getColumnIndex(ContactColumn.ContactId.name());

				localNameIndex = cursor.getColumnIndex(ContactColumn.LocalName.name());
				localCommentIndex = cursor.getColumnIndex(ContactColumn.LocalComment.name());
				userDataIndex = cursor.getColumnIndex(ContactColumn.UserData.name());

				inBlackOrWhiteListIndex = cursor.getColumnIndex(ContactColumn.InBlackOrWhiteList.name());
				lastCallTimeIndex = cursor.getColumnIndex(ContactColumn.LastCallTime.name());
				lastCallTypeIndex = cursor.getColumnIndex(ContactColumn.LastCallType.name());

				phoneBookContactIdsIndex = cursor.getColumnIndex(ContactColumn.PhoneBookContactIds.name());
				phoneBookNameIndex = cursor.getColumnIndex(ContactColumn.PhoneBookName.name());
				phoneBookTimestampIndex = cursor.getColumnIndex(ContactColumn.PhoneBookTimestamp.name());
				phoneBookPhotoUriIndex = cursor.getColumnIndex(ContactColumn.PhoneBookPhotoUri.name());

				ksnResultIndex = cursor.getColumnIndex(ContactColumn.KsnResult.name());
				ksnSpammerIndex = cursor.getColumnIndex(ContactColumn.KsnSpammer.name());
				ksnNameIndex = cursor.getColumnIndex(ContactColumn.KsnName.name());
				ksnLabelIndex = cursor.getColumnIndex(ContactColumn.KsnLabel.name());
				ksnEmailIndex = cursor.getColumnIndex(ContactColumn.KsnEmail.name());
				ksnWebsiteIndex = cursor.getColumnIndex(ContactColumn.KsnWebsite.name());
				ksnIconUrlIndex = cursor.getColumnIndex(ContactColumn.KsnIconUrl.name());
				ksnImageUrlIndex = cursor.getColumnIndex(ContactColumn.KsnImageUrl.name());
				ksnTimestampIndex = cursor.getColumnIndex(ContactColumn.KsnTimestamp.name());
				ksnCategoriesIndex = cursor.getColumnIndex(ContactColumn.KsnCategories.name());
				ksnCityIndex = cursor.getColumnIndex(ContactColumn.KsnCity.name());
				ksnCountryIndex = cursor.getColumnIndex(ContactColumn.KsnCountry.name());
				ksnStreetIndex = cursor.getColumnIndex(ContactColumn.KsnStreet.name());
				ksnZipIndex = cursor.getColumnIndex(ContactColumn.KsnZip.name());
				ksnRegionIndex = cursor.getColumnIndex(ContactColumn.KsnRegion.name());
				ksnPhoneNumbersIndex = cursor.getColumnIndex(ContactColumn.KsnPhoneNumbers.name());

				e164NumberIndex = cursor.getColumnIndex(ContactColumn.E164Number.name());
				rawNumberIndex = cursor.getColumnIndex(ContactColumn.RawNumber.name());
				requestTimestampIndex = cursor.getColumnIndex(ContactColumn.RequestTimestamp.name());

				columnsResolved = true;
			}
		}

		@Override
		protected Contact readRow(Cursor cursor) {
			return buildContact(cursor, cloudManager, blackPoolManager, resultFactory, phoneNumberInfoManager, ksnInfoFactory, userInfoFactory, dao);
		}
	}

	/**
	 * Column positions that parseCloudInfo needs, either copied from ContactCursor's static
	 * indexes or looked up from a cursor.
	 */
	private static class ColumnIndexes {
		private final int rawNumberIndex;
		private final int e164NumberIndex;
		private final int ksnResultIndex;
		private final int ksnSpammerIndex;
		private final int ksnNameIndex;
		private final int ksnLabelIndex;
		private final int ksnEmailIndex;
		private final int ksnWebsiteIndex;
		private final int ksnIconUrlIndex;
		private final int ksnImageUrlIndex;
		private final int ksnTimestampIndex;
		private final int ksnCategoriesIndex;
		private final int ksnCityIndex;
		private final int ksnCountryIndex;
		private final int ksnStreetIndex;
		private final int ksnZipIndex;
		private final int ksnRegionIndex;
		private final int ksnPhoneNumbersIndex;
		private final int requestTimestampIndex;

		ColumnIndexes(int rawNumberIndex, int e164NumberIndex, int ksnResultIndex, int ksnSpammerIndex, int ksnNameIndex, int ksnLabelIndex, int ksnEmailIndex, int ksnWebsiteIndex, int ksnIconUrlIndex, int ksnImageUrlIndex, int ksnTimestampIndex, int ksnCategoriesIndex, int ksnCityIndex, int ksnCountryIndex, int ksnStreetIndex, int ksnZipIndex, int ksnRegionIndex, int ksnPhoneNumbersIndex, int requestTimestampIndex) {
			this.rawNumberIndex = rawNumberIndex;
			this.e164NumberIndex = e164NumberIndex;
			this.ksnResultIndex = ksnResultIndex;
			this.ksnSpammerIndex = ksnSpammerIndex;
			this.ksnNameIndex = ksnNameIndex;
			this.ksnLabelIndex = ksnLabelIndex;
			this.ksnEmailIndex = ksnEmailIndex;
			this.ksnWebsiteIndex = ksnWebsiteIndex;
			this.ksnIconUrlIndex = ksnIconUrlIndex;
			this.ksnImageUrlIndex = ksnImageUrlIndex;
			this.ksnTimestampIndex = ksnTimestampIndex;
			this.ksnCategoriesIndex = ksnCategoriesIndex;
			this.ksnCityIndex = ksnCityIndex;
			this.ksnCountryIndex = ksnCountryIndex;
			this.ksnStreetIndex = ksnStreetIndex;
			this.ksnZipIndex = ksnZipIndex;
			this.ksnRegionIndex = ksnRegionIndex;
			this.ksnPhoneNumbersIndex = ksnPhoneNumbersIndex;
			this.requestTimestampIndex = requestTimestampIndex;
		}

		int getKsnCategoriesIndex() {
			return this.ksnCategoriesIndex;
		}

		int getKsnCityIndex() {
			return this.ksnCityIndex;
		}

		int getKsnCountryIndex() {
			return this.ksnCountryIndex;
		}

		int getE164NumberIndex() {
			return this.e164NumberIndex;
		}

		int getKsnEmailIndex() {
			return this.ksnEmailIndex;
		}

		int getKsnIconUrlIndex() {
			return this.ksnIconUrlIndex;
		}

		int getKsnImageUrlIndex() {
			return this.ksnImageUrlIndex;
		}

		int getKsnLabelIndex() {
			return this.ksnLabelIndex;
		}

		int getKsnNameIndex() {
			return this.ksnNameIndex;
		}

		int getKsnPhoneNumbersIndex() {
			return this.ksnPhoneNumbersIndex;
		}

		int getRawNumberIndex() {
			return this.rawNumberIndex;
		}

		int getKsnRegionIndex() {
			return this.ksnRegionIndex;
		}

		int getRequestTimestampIndex() {
			return this.requestTimestampIndex;
		}

		int getKsnResultIndex() {
			return this.ksnResultIndex;
		}

		int getKsnSpammerIndex() {
			return this.ksnSpammerIndex;
		}

		int getKsnStreetIndex() {
			return this.ksnStreetIndex;
		}

		int getKsnTimestampIndex() {
			return this.ksnTimestampIndex;
		}

		int getKsnWebsiteIndex() {
			return this.ksnWebsiteIndex;
		}

		int getKsnZipIndex() {
			return this.ksnZipIndex;
		}

		/**
		 * Looks each name up in the cursor; a column missing from the projection yields -1 from
		 * getColumnIndex.
		 */
		ColumnIndexes(Cursor cursor) {
			this(cursor.getColumnIndex(ContactColumn.RawNumber.name()),
					cursor.getColumnIndex(ContactColumn.E164Number.name()),
					cursor.getColumnIndex(ContactColumn.KsnResult.name()),
					cursor.getColumnIndex(ContactColumn.KsnSpammer.name()),
					cursor.getColumnIndex(ContactColumn.KsnName.name()),
					cursor.getColumnIndex(ContactColumn.KsnLabel.name()),
					cursor.getColumnIndex(ContactColumn.KsnEmail.name()),
					cursor.getColumnIndex(ContactColumn.KsnWebsite.name()),
					cursor.getColumnIndex(ContactColumn.KsnIconUrl.name()),
					cursor.getColumnIndex(ContactColumn.KsnImageUrl.name()),
					cursor.getColumnIndex(ContactColumn.KsnTimestamp.name()),
					cursor.getColumnIndex(ContactColumn.KsnCategories.name()),
					cursor.getColumnIndex(ContactColumn.KsnCity.name()),
					cursor.getColumnIndex(ContactColumn.KsnCountry.name()),
					cursor.getColumnIndex(ContactColumn.KsnStreet.name()),
					cursor.getColumnIndex(ContactColumn.KsnZip.name()),
					cursor.getColumnIndex(ContactColumn.KsnRegion.name()),
					cursor.getColumnIndex(ContactColumn.KsnPhoneNumbers.name()),
					cursor.getColumnIndex(ContactColumn.RequestTimestamp.name()));
		}
	}

	/**
	 * Each constant name is used as a Contact column name, and the SQL strings in upsertContact,
	 * clearPhoneBookData and updateContactValues repeat some of these names as text, so renaming a
	 * constant must be matched there.
	 */
	public enum ContactColumn {
		ContactId,
		LocalName,
		LocalComment,
		InBlackOrWhiteList,
		LastCallTime,
		LastCallType,
		PhoneBookContactIds,
		PhoneBookName,
		PhoneBookTimestamp,
		PhoneBookPhotoUri,
		KsnResult,
		KsnSpammer,
		KsnName,
		KsnLabel,
		KsnEmail,
		KsnWebsite,
		KsnIconUrl,
		KsnImageUrl,
		KsnTimestamp,
		KsnCategories,
		KsnCity,
		KsnCountry,
		KsnStreet,
		KsnZip,
		KsnRegion,
		KsnPhoneNumbers,
		UserData,
		E164Number,
		RawNumber,
		RequestTimestamp, // data were requested at this timestamp
	}
}
