/*
 * Migration step that, on each subscription, takes the permission set the repository returns for
 * argument 0 and removes PROCESS_OUTGOING_CALLS from it. It hands control to the permission
 * checker only when that remainder is granted and PROCESS_OUTGOING_CALLS is not. All three checker
 * listeners complete the same emitter, so the returned Completable ends with onComplete whichever
 * outcome is reported, and it completes at once in every other case.
 */
package com.dorrarex.whocalls.core.migration.domain.migrations;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class OutgoingCallsPermissionMigration implements Migration {
    private Integer cachedVersion;
    private final PermissionChecker permissionChecker;
    private final PermissionsRepository permissionsRepository;
    /**
     * Set to 18 by the constructor; getPriority returns it, not getVersion.
     */
    private final int version;

    public OutgoingCallsPermissionMigration(PermissionChecker permissionChecker, PermissionsRepository permissionsRepository) {
        this.permissionChecker = permissionChecker;
        this.permissionsRepository = permissionsRepository;
        this.version = 18;
    }

    /**
     * Static accessor that lets the anonymous subscriber read the private field; the next method
     * does the same for the repository.
     */
    public static final PermissionChecker access$getPermissionChecker$p(OutgoingCallsPermissionMigration migration) {
        return migration.permissionChecker;
    }

    public static final PermissionsRepository access$getPermissionsRepository$p(OutgoingCallsPermissionMigration migration) {
        return migration.permissionsRepository;
    }

    @Override
    public Completable migrate() {
        // Completable.create defers the work: the permission check runs again for every
        // subscriber, not when migrate() is called.
        return Completable.create(new CompletableOnSubscribe() {
            @Override // io.reactivex.CompletableOnSubscribe
            public final void subscribe(CompletableEmitter emitter) {
                // Built from getPermissions(0) less the outgoing-calls permission string. check(0)
                // below is passed the same 0.
                Set permissions = SetsKt.minus(OutgoingCallsPermissionMigration.access$getPermissionsRepository$p(OutgoingCallsPermissionMigration.this).getPermissions(0), "android.permission.PROCESS_OUTGOING_CALLS");
                // Requests the outgoing calls permission only when the rest is granted but it is not
                if (OutgoingCallsPermissionMigration.access$getPermissionsRepository$p(OutgoingCallsPermissionMigration.this).hasPermissions(permissions) && !OutgoingCallsPermissionMigration.access$getPermissionsRepository$p(OutgoingCallsPermissionMigration.this).hasPermissions(SetsKt.setOf("android.permission.PROCESS_OUTGOING_CALLS"))) {
                    // The listeners are registered before check(0) is called, so whichever result
                    // the checker reports finds a listener that completes the emitter.
                    OutgoingCallsPermissionMigration.access$getPermissionChecker$p(OutgoingCallsPermissionMigration.this).onGranted(new OnSuccessListener<>(emitter)).onDenied(new OnErrorListener<>(emitter)).onShowRationale(new OnCompleteListener<>(emitter)).check(0);
                    // Returning here keeps the onComplete below from ending the Completable before
                    // the checker answers.
                    return;
                }
                // Reached when some other permission is missing or the outgoing calls permission
                // is already granted; the checker is not called.
                emitter.onComplete();
            }
        });
    }

    @Override
    public Integer getVersion() {
        return this.cachedVersion;
    }

    @Override
    public int getPriority() {
        return this.version;
    }
}
