/*
 * Registers a commander whose two handlers answer and throw, then checks how CommanderManager's
 * entry points differ. invokeCommandExpNull turns a throwing or unregistered command into null,
 * while invokeCommandProblematic rethrows the handler's exception and throws IllegalStateException
 * for an unregistered id.
 */
package com.cm.plugincluster.spec;

import android.util.SparseArray;

import com.cm.pluginbridge.CommandHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CommanderManagerTest {

    private static final int ANSWERS = 990001;
    private static final int FAILS = 990002;

    @Test
    public void registeredCommandsDispatchAndUnservedOnesFailByVariant() {
        CommanderManager.registerCommander(new BaseCommander() {
            @Override
            protected SparseArray<CommandInvoker> buildFancyCommands() {
                SparseArray<CommandInvoker> commands = new SparseArray<>();
                // The handler reports how many parameters arrived, so the calls show varargs pass
                // through intact: two for ("a", 1), zero for none.
                commands.put(ANSWERS, params -> "got " + params.length);
                commands.put(FAILS, params -> {
                    throw new UnsupportedOperationException("broken");
                });
                return commands;
            }
        });
        assertEquals("got 2", CommanderManager.invokeCommandExpNull(ANSWERS, "a", 1));
        assertEquals("got 0", CommanderManager.invokeCommandProblematic(ANSWERS));
        assertNull(CommanderManager.invokeCommandExpNull(FAILS));
        assertNull(CommanderManager.invokeCommandExpNull(2416690));
        try {
            CommanderManager.invokeCommandProblematic(FAILS);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            CommanderManager.invokeCommandProblematic(2277385);
            fail();
        } catch (IllegalStateException expected) {
        }
        // runCommand answers an unserved id with an empty string.
        assertEquals("", CommandHelper.runCommand(9));
    }
}
