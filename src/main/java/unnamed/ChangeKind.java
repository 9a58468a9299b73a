/*
 * Lists three change kinds; their ordinals follow Add, Update, Remove.
 */
package unnamed;

public enum ChangeKind {
    Add,
    Update,
    Remove
}
