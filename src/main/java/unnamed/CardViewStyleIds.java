/*
 * Four named int style identifiers, each inlined by javac into callers as a compile-time constant.
 */
package unnamed;

public final class CardViewStyleIds 
{
    public static final int CardView = 2131886341;
    public static final int Base_CardView = 2131886125;
    public static final int CardView_Dark = 2131886342;
    public static final int CardView_Light = 2131886343;
}
