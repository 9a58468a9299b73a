package unnamed;

public class CompressionSetting {
    /**
     * The serialized key is fixed here, so renaming the field does not change the JSON name.
     */
    @JsonKey("CompressionType")
    public final CompressionType compressionType;

    public CompressionSetting(CompressionType compressionType) {
        this.compressionType = compressionType;
    }
}
