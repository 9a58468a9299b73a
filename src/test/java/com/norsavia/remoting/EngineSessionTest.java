package com.norsavia.remoting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evvania.ksn.locator.ServiceLocator;
import com.norsavia.SdkBase;
import com.norsavia.remoting.protocol.ValueArray;
import com.norsavia.remoting.protocol.ValueSerializer;
import com.norsavia.shared.LibConfig;
import com.norsavia.updater.impl.RemoteUpdateTask;
import com.norsavia.updater.impl.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;

import unnamed.AccountHelper;
import unnamed.AppComponents;
import unnamed.RemoteConnection;
import unnamed.SettingsWatcher;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFileLocalSocket.class)
public class EngineSessionTest {

    /**
     * SDK start as WhoCallsCore.init runs it on the stand-in library: the service locator
     * gets its native handle, the engine starts on it, and over the local socket the KSN settings
     * dispatcher registers, the bases kept in the recovery folder r are put back, and no update has
     * happened yet.
     */
    @Test
    public void startUpRegistersSettingsAndRecoversKeptBases() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty("norsavia.engine.socketfile",
                new File(Files.createTempDirectory("engine").toFile(), "s").getPath());
        File bases = context.getDir("bases", 0);
        SdkBase.init(context, bases);
        LibConfig.configure("", bases.getAbsolutePath());
        AccountHelper.setBasesPath(bases.getAbsolutePath());
        AppComponents.init(context);
        ServiceLocator.initialize();
        long handle = ServiceLocator.getInstance().getNativeHandle();
        assertNotEquals(0, handle);
        new EngineStarter().start(new NativeLibLocator(context).getDataPath(), handle);

        new SettingsWatcher(handle);

        File kept = new File(bases, "r");
        assertTrue(kept.mkdirs());
        Files.write(new File(kept, "kc_whocalls_m.xms").toPath(), "kept".getBytes());
        UpdateManager updates = new UpdateManager(new RemoteUpdateTask(AccountHelper.getCacheDir(), AccountHelper.getConfigDir()));

        assertTrue(updates.removeComponent(bases.getAbsolutePath()));
        assertArrayEquals("kept".getBytes(), Files.readAllBytes(new File(bases, "kc_whocalls_m.xms").toPath()));
        assertEquals(0, kept.list().length);
        assertEquals(0, updates.getLastUpdateDate().getTime());
    }

    /**
     * An array value fits the space its serialized size reserves: type, length, count and items.
     */
    @Test
    public void arrayValueSerializesWithinItsReservedSize() {
        ValueArray array = new ValueArray();
        array.items = new Object[] {7};
        byte[] bytes = ValueSerializer.serialize(new Object[] {array}, null);
        assertEquals(8 + array.getSerializedSize(), bytes.length);
    }

    /**
     * A call waiting for its answer when the engine closes the connection ends with an answer
     * that carries no result.
     */
    @Test
    public void callWaitingWhenTheConnectionClosesEndsWithoutResult() throws Exception {
        File socketFile = new File(Files.createTempDirectory("engine").toFile(), "s");
        System.setProperty("norsavia.engine.socketfile", socketFile.getPath());
        ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(socketFile.toPath()));
        RemoteConnection connection = new RemoteConnection("engine");
        SocketChannel engine = server.accept();
        RemoteSession session = (RemoteSession) new ReferenceMap().createFactory(connection);
        Reply[] reply = new Reply[1];
        Thread caller = new Thread(() -> reply[0] = session.newCall(new ObjectId(1, true)).awaitReply());
        caller.setDaemon(true);
        caller.start();

        engine.read(ByteBuffer.allocate(24));
        engine.close();
        caller.join(10000);
        assertFalse(caller.isAlive());
        assertFalse(reply[0].readBoolean());
    }
}
