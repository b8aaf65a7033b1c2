/*
 * Runs a command line and copies its standard output, line by line, into a stream supplied by the
 * caller. If an I/O error occurs, the stack trace is written to that stream instead.
 */
package com.telsaria.china.actions.sys;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public class ExecuteProcessAction extends Action<Void> {
    protected Logger logger;

    protected final OutputStream output;
    protected final String cmd;

    public ExecuteProcessAction(OutputStream output, String cmd) {
        this.output = output;
        this.cmd = cmd;
    }

    @Override
    protected Void execute() {
        // Throws NullPointerException before any process starts if no output stream was given.
        Preconditions.checkNotNull(output);
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            String s = null;
            BufferedReader stdInput = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // read the output of the command
            while ((s = stdInput.readLine()) != null) {
                // readLine drops line terminators, so each line is rewritten with a single
                // newline. getBytes uses the platform default charset.
                output.write(s.getBytes());
                output.write('\n');
            }
            stdInput.close();
        } catch (IOException e) {
            logger.e("error while executing process", e);
            // Closing the writer also closes output, and that happens only on this error path.
            PrintWriter w = new PrintWriter(output);
            e.printStackTrace(w);
            w.flush();
            w.close();
        }
        return null;
    }
}
