/*
 * Adapts a one-argument function to the result-listener and result-observer interfaces, passing
 * each result it receives straight to that function.
 */
package app.otp;

import events.ResultObserver;

import functions.Function1;

import tasks.ResultListener;

public final class CallbackObserver implements ResultListener, ResultObserver {

		public final int action;

		public final Function1 function;

		public CallbackObserver(
				Function1 function, int action) {
			this.action = action;
			this.function = function;
		}

		@Override
		public final void onResult(Object obj) {

			switch (action) {
				case 0:
					function.invoke(obj);
					return;
				default:
					function.invoke(obj);
			}
		}
}
