package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Fluent request builder. Every with* method returns a RequestBuilder so calls can chain, and
 * build() produces the Result.
 */
@PublicAPI
public interface RequestBuilder {
   RequestBuilder withFilter(InfoStatus2 status);

   RequestBuilder withLimit(int limit);

   RequestBuilder withOrder(Order order);

   RequestBuilder withSelection(ContactFilterMode mode);

   RequestBuilder withDate(int year, int month, int day);

   Result build();

   RequestBuilder withRange(long start, int count, CallState fromState, CallState toState);

   RequestBuilder withTime(int first, int second, int third, int fourth);

   RequestBuilder withState(State state);

   RequestBuilder withType(Kind kind);

   RequestBuilder withQuery(String query);
}
