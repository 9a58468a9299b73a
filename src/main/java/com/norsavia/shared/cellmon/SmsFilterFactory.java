package com.norsavia.shared.cellmon;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultSmsFilter;

/**
 * A new list with one filter is built for each SMSReceiver instance.
 */
class SmsFilterFactory {
    public List<SmsFilter> createFilters()
    {
      List<SmsFilter> result = new ArrayList<SmsFilter>();
      result.add(new DefaultSmsFilter());
      return result;
    }
  }
