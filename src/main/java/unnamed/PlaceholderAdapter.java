package unnamed;

public class PlaceholderAdapter extends sv {
}
