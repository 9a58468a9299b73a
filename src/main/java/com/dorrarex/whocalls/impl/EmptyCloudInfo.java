/*
 * Null-object values for CloudInfo and OfflineDbInfo: each constant carries only a CloudInfoStatus
 * and answers every data query with null, zero, false or an empty collection. Callers can pass a
 * constant wherever real cloud or offline database data is absent and read the reason from
 * getStatus.
 */
package com.dorrarex.whocalls.impl;

import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoCategoriesListener;
import com.dorrarex.whocalls.CloudInfoCategory;
import com.dorrarex.whocalls.CloudInfoStatus;
import com.dorrarex.whocalls.OfflineDbInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum EmptyCloudInfo implements CloudInfo, OfflineDbInfo {
	NotLoaded(CloudInfoStatus.NotLoaded),
	NoData(CloudInfoStatus.NoData),
	Error(CloudInfoStatus.Error);

	private CloudInfoStatus status;

	EmptyCloudInfo(CloudInfoStatus status) {
		this.status = status;
	}

	@Override
	public void getCategoriesAsync(CloudInfoCategoriesListener listener) {
		// A null listener is ignored; otherwise it is called synchronously, on the caller's
		// thread, with a new empty mutable list.
		if (listener != null) {
			listener.onCategoriesReceived(new ArrayList<CloudInfoCategory>());
		}
	}

	@Override
	public List<CloudInfoCategory> getCategoriesList() {
		// Returns the shared immutable empty list, so callers must not add to it, whereas
		// getCategoriesSync returns a new mutable one.
		return Collections.emptyList();
	}

	@Override
	public List<CloudInfoCategory> getCategoriesSync() {
		return new ArrayList<CloudInfoCategory>(0);
	}

	@Override
	public CloudInfoStatus getStatus() {
		return status;
	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	@Override
	public Address getAddress() {
		return null;
	}

	@Override
	public int[] getCategories() {
		return new int[0];
	}

	@Override
	public String getE164PhoneNumber() {
		return null;
	}

	@Override
	public String getEmail() {
		return null;
	}

	@Override
	public String getIconUrl() {
		return null;
	}

	@Override
	public String getImageUrl() {
		return null;
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getPhoneNumbers() {
		return null;
	}

	@Override
	public int getTimestamp() {
		return 0;
	}

	@Override
	public String getWebsite() {
		return null;
	}

    @Override
    public boolean isGlobalSpammer() {
       return false;
    }
}
