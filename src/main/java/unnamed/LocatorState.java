package unnamed;

public enum LocatorState {
    Initial,
    BaseLocatorInited,
    ProductLocatorInited
}
