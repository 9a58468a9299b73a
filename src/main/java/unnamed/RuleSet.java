/*
 * Abstract holder of a list of Rules, and create wraps the given list in a RuleListImpl.
 */
package unnamed;

import java.util.List;

public abstract class RuleSet {
    public static RuleSet create(List<Rule> rules) {
        return new RuleListImpl(rules);
    }

    public abstract List<Rule> getRules();
}
