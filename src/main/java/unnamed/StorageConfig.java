/*
 * Holds a context and a maximum size. The five-argument constructor keeps only context and maxSize
 * from its arguments, and the one-argument constructor sets maxSize to 0.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class StorageConfig 
{
    private final Context context;
    private final long maxSize;


    public Context getContext() 
    {
        return this.context;
    }
    
    public long getMaxSize() {
        return this.maxSize;
    }

    public StorageConfig(Context context, CustomizationConfig2 customizationConfig, int i, long maxSize, File dir)
    {
        this.context = context;
        this.maxSize = maxSize;
    }

    public StorageConfig(Context context) {
        this.context = context;
        this.maxSize = 0;
    }

    public StorageConfig(Context context, long maxSize) {
        this.context = context;
        this.maxSize = maxSize;
    }
}
