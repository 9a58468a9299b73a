package com.dorrarex.whocalls.feature.regions.data.ru;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each find and insert takes a Continuation and returns Object, following the Kotlin coroutine
 * convention. The result is either the value or a marker that the call has suspended.
 */
public interface RegionInfoDao {
    /**
     * Find 3.
     *
     * @param number the number
     * @param code   the code
     * @param result the result
     * @return the java . lang . object
     */
    Object find3(int code, int number, Continuation<? super RegionsDbInfo3AndRegion> result);

    /**
     * Find 4.
     *
     * @param number the number
     * @param code   the code
     * @param result the result
     * @return the java . lang . object
     */
    Object find4(int code, int number, Continuation<? super RegionsDbInfo4AndRegion> result);

    /**
     * Find 8.
     *
     * @param number the number
     * @param code   the code
     * @param result the result
     * @return the java . lang . object
     */
    Object find8(int code, int number, Continuation<? super RegionsDbInfo8AndRegion> result);


    /**
     * Find 9.
     *
     * @param number the number
     * @param code   the code
     * @param result the result
     * @return the java . lang . object
     */
    Object find9(int code, int number, Continuation<? super RegionsDbInfo9AndRegion> result);

    /**
     * Insert.
     *
     * @param regionsDbInfo the regions db info
     * @param result        the result
     */
    Object insert(RegionsDbInfo3 regionsDbInfo, Continuation<? super Unit> result);

    /**
     * Insert.
     *
     * @param regionsDbInfo the regions db info
     * @param result        the result
     */
    Object insert(RegionsDbInfo4 regionsDbInfo, Continuation<? super Unit> result);

    /**
     * Insert.
     *
     * @param regionsDbInfo the regions db info
     * @param result        the result
     */
    Object insert(RegionsDbInfo8 regionsDbInfo, Continuation<? super Unit> result);

    /**
     * Insert.
     *
     * @param regionsDbInfo the regions db info
     * @param result        the result
     */
    Object insert(RegionsDbInfo9 regionsDbInfo, Continuation<? super Unit> result);

    /**
     * Insert.
     *
     * @param region the region
     * @param result the result
     */
    Object insert(Region region, Continuation<? super Unit> result);
}
