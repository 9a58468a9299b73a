package com.dorrarex.whocalls.feature.spam;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.feature.spam.virtual.comment.data.CommentedNumbersRepository;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentRepository;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.impl.NewCommentInteractorImpl;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/**
 * A comment is uploaded and its number remembered until it is sent with the next report;
 * a cancelled or failed comment leaves nothing pending.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCommentInteractorImplTest {

    private static final class Remote implements NewCommentRepository {
        final List<String> calls = new ArrayList<>();
        boolean failUpload;

        @Override public Object upload(String phoneNumber, String comment, Continuation<? super Unit> c) {
            if (failUpload) throw new IllegalStateException("offline");
            calls.add("upload " + phoneNumber + " " + comment);
            return Unit.INSTANCE;
        }
        @Override public Object delete(String phoneNumber, Continuation<? super Unit> c) {
            calls.add("delete " + phoneNumber);
            return Unit.INSTANCE;
        }
        @Override public Object markSent(String phoneNumber, Continuation<? super Unit> c) {
            calls.add("sent " + phoneNumber);
            return Unit.INSTANCE;
        }
    }

    private static void run(Function1<Continuation<? super Unit>, Object> call) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    @Test
    public void commentsWaitUntilSentAndCancelForgetsThem() throws Exception {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("comments", Context.MODE_PRIVATE);
        CommentedNumbersRepository storage = new CommentedNumbersRepository(preferences, new Gson());
        Remote remote = new Remote();
        NewCommentInteractorImpl interactor = new NewCommentInteractorImpl(storage, remote);

        run(c -> interactor.submitComment("+100", "taxi", c));
        run(c -> interactor.submitComment("+200", "bank", c));
        run(c -> interactor.cancelComment("+200", c));
        assertEquals(Collections.singletonList("+100"), storage.getPhoneNumbers());

        remote.failUpload = true;
        try {
            run(c -> interactor.submitComment("+300", "x", c));
        } catch (IllegalStateException expected) {
        }
        assertEquals(Collections.singletonList("+100"), storage.getPhoneNumbers());

        run(interactor::sendPending);
        assertEquals(Collections.emptyList(), storage.getPhoneNumbers());
        assertEquals(Arrays.asList("upload +100 taxi", "upload +200 bank", "delete +200", "sent +100"), remote.calls);
    }
}
