package com.norsavia.impl;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Process-wide holder for the context and bases folder that init sets.
 */
public final class SdkBaseImpl {

    private volatile static SdkBaseImpl sInstance;
    
    private volatile Context mContext;
    private File mPathToBases;

    /**
     * Возвращает singleton SdkBaseImpl
     * @return Объект SdkBaseImpl
     */
    public static SdkBaseImpl getInstance() {
        // Double-checked locking. The volatile field makes the constructed instance visible to
        // other threads.
        if (sInstance == null) {
            synchronized (SdkBaseImpl.class) {
                if (sInstance == null) {
                    sInstance = new SdkBaseImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Сбрасывает singleton SdkBaseImpl (для тестов)
     */
    public static void resetForTestsOnly() {
        // Later getInstance calls create a fresh instance with no context or path.
        synchronized (SdkBaseImpl.class) {
            sInstance = null;
        }
    }      

	/**
	 * Gets the context.
	 * 
	 * @return the context
	 */
	public Context getContext() {
		return mContext;
	}

    /**
     * Путь к папке с базами.
     * @return Путь к папке с базами.
     */
    public File getPathToBases() {
        return mPathToBases;
    }
    
    /**
     * Init.
     * @param context Приложение.
     * @param pathToBases Путь к папке с базой.
     */
    public void init(final Context context, final File pathToBases) throws IOException {
        
        mPathToBases = pathToBases;
        mContext = context;
    }
}
