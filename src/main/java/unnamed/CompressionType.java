package unnamed;

public enum CompressionType {
    @EnumValue("0")
    None,
    @EnumValue("1")
    Deflate,
    @EnumValue("2")
    GZip
}
