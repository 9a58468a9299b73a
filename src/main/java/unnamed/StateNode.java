/*
 * Tree node with an active flag, where activation only notifies direct children and deactivation
 * cascades through all descendants.
 */
package unnamed;

import java.util.HashSet;

public class StateNode {
    HashSet<StateNode> children = new HashSet<>(2);

    int state;

    public StateNode() {
        state = 0;
    }

    public void addChild(StateNode node) {
        children.add(node);
    }

    public void activate() {
       state = 1;
       // Children only get onActivate, which is empty here, so their own state stays unchanged
       // unless a subclass overrides it.
       for(StateNode node : children)
           node.onActivate();
    }
    public void onActivate() {
       // hook for subclasses, called on children when this node activates
    }
    public void deactivate() {
        state = 0;
       for(StateNode node : children)
           node.deactivate();
    }
    public boolean isActive() {
        return state == 1;
    }

    public void reset()
    {
        state = 0;
        children.clear();
    }


}
