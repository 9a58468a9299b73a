/*
 * Declares a chainable builder for a ClientCallFilterStatistic; argument checks, defaults for
 * criteria never set, and the effect of calling a setter twice are left to implementing classes.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.callfilterstatistics.BaseReputationStatus;
import com.dorrarex.whocalls.callfilterstatistics.CallType;
import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.MessageCase;

/**
 * Fluent request builder. Every with* method returns a RequestBuilder so calls can chain, and
 * build() produces the statistic.
 */
@PublicAPI
public interface RequestBuilder {
   RequestBuilder withFilter(InfoStatus2 status);

   RequestBuilder withLimit(int limit);

   RequestBuilder withOrder(BaseReputationStatus order);

   RequestBuilder withSelection(ContactFilterMode mode);

   RequestBuilder withDate(int year, int month, int day);

   /**
    * The only method not returning RequestBuilder, so it is the one that ends a call chain.
    */
   ClientCallFilterStatistic build();

   RequestBuilder withRange(long start, int count, CallState fromState, CallState toState);

   RequestBuilder withBounds(int first, int second, int third, int fourth);

   RequestBuilder withState(MessageCase state);

   RequestBuilder withType(CallType kind);

   RequestBuilder withQuery(String query);
}
