package com.ibm.ive.midp.ams.communications;

import com.ibm.ive.midp.MidletEntity;
import com.ibm.ive.midp.ams.core.ClientCommand;
import com.ibm.ive.midp.ams.core.ICommandFactory;
import com.ibm.ive.midp.ams.core.IRequestDispatcher;
import com.ibm.ive.midp.ams.core.SerializableRequest;
import com.ibm.oti.lang.Entity;
import com.ibm.oti.lang.Returnable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends requests to one execution context of this VM: the request is written out and rebuilt
 * there as a new instance of its class, the command its factory registers for that class runs
 * with the context's entity current and inside its memory controller, and for a synchronous
 * request the answer is written back and read into the sender's request.
 */
public class RequestDispatcher implements IRequestDispatcher {
	private MidletEntity fEntity;
	private ICommandFactory fFactory;

	public RequestDispatcher(MidletEntity entity, ICommandFactory factory) {
		fEntity = entity;
		fFactory = factory;
	}

	public void sendSyncRequest(SerializableRequest request) {
		try {
			SerializableRequest received = transfer(request, request.getClass());
			execute(received);
			transfer(received, request);
		} catch (IOException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public void sendAsyncRequest(SerializableRequest request) {
		final SerializableRequest received;
		try {
			received = transfer(request, request.getClass());
		} catch (IOException e) {
			throw new IllegalStateException(e.toString());
		}
		new Thread() {
			public void run() {
				execute(received);
			}
		}.start();
	}

	/**
	 * Runs the command for the request on this thread, in the target context. A request no command
	 * is registered for is answered with result -1.
	 */
	void execute(SerializableRequest request) {
		final ClientCommand command = fFactory.createCommand(request);
		if (command == null) {
			request.setResult(-1);
			return;
		}
		Entity oldEntity = Entity.getCurrentEntity();
		Entity.setThreadsEntity(Thread.currentThread(), fEntity);
		try {
			fEntity.getMemoryController().run(new Returnable() {
				public Object run() throws Exception {
					command.run();
					return null;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			request.setResult(-1);
		} finally {
			Entity.setThreadsEntity(Thread.currentThread(), oldEntity);
		}
	}

	/**
	 * Writes the request with its result code and reads it into a new instance of the given class.
	 */
	static SerializableRequest transfer(SerializableRequest request, Class targetClass) throws IOException {
		try {
			return transfer(request, (SerializableRequest) targetClass.newInstance());
		} catch (InstantiationException e) {
			throw new IOException(e.toString());
		} catch (IllegalAccessException e) {
			throw new IOException(e.toString());
		}
	}

	static SerializableRequest transfer(SerializableRequest request, SerializableRequest target) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(request.getResult());
		request.writeToStream(out);
		out.flush();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		target.setResult(in.readInt());
		target.readFromStream(in);
		return target;
	}
}
