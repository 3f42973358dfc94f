/*
 * Keeps a per-thread stack of modal loops, each tagged with an integer pointer value. Pushing
 * pauses the loop on top, then pushes and runs the new one; popping stops the top only if its
 * class matches the requested kind, then resumes the next. A continuous loop blocks in a nested
 * Looper.loop() until an LJModalLoopInterruptException leaves it, so ModalLoopRun returns only
 * after that. A single-pump loop installs an idle handler and, on each SinglePump call, runs the
 * looper until an interrupt scheduled 60 ms ahead.
 */
package com.midadex.library;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Stack;

class LJModalStack
{
	static void ModalLoopRun(int iCPtr)
	{
		PushInstance(new ModalLoopContinuous(iCPtr));
	};
	
	static void ModalLoopStop()
	{
		PopInstance(ModalLoopContinuous.class);
	};
	
	
	static void SinglePumpModeOn(int iCPtr)
	{
		PushInstance(new ModalLoopSinglePump(iCPtr));
	};
	
	static void SinglePumpModeOff()
	{
		PopInstance(ModalLoopSinglePump.class);
	};
	
	static void SinglePump()
	{
		// Does nothing on an empty stack, and a continuous loop on top ignores the call.
		if(!tlStack.get().empty())
			tlStack.get().peek().SinglePump();
	};
	
		
	private static void PushInstance(LJModalStack.ModalLoop loop)
	{
		// Pausing the old top removes a single-pump loop's idle handler, so only the top loop
		// keeps one installed.
		if(!tlStack.get().empty()) // pause the running loop
			tlStack.get().peek().Pause();
		
		tlStack.get().push(loop);
		loop.Run();
	}
	
	private static <T extends LJModalStack.ModalLoop> void PopInstance(Class<T> modalClass)
	{
		if(!tlStack.get().empty())
		{
			// A class mismatch only logs; the stack stays unchanged and nothing is stopped.
			if(!tlStack.get().peek().getClass().equals(modalClass))
				Log.w("NCH", "LJModalStack::PopInstance called on wrong class. Received: " + modalClass.getSimpleName() + " Required: " + tlStack.get().peek().getClass().getSimpleName());
			else
			{
				tlStack.get().pop().Stop();
				
				if(!tlStack.get().empty()) // resume the loop now on top
						tlStack.get().peek().Resume();
			}
		}
	}
	
	
	static boolean IsOnTopOfStack(int iCPtr)
	{
		// An empty stack yields false for any pointer.
		return tlStack.get().empty() ? false : tlStack.get().peek().GetCPtr() == iCPtr;
	}

	
	/**
	 * Looper is per thread, so each thread keeps its own stack and never sees another thread's
	 * loops.
	 */
	private static final ThreadLocal<Stack<ModalLoop>> tlStack = new ThreadLocal<Stack<ModalLoop>>() // per-thread stack of ModalLoop instances
	{
		protected Stack<ModalLoop> initialValue() { return new Stack<ModalLoop>();	}
	};
	
	private static abstract class ModalLoop
	{
		private int iCPtr = 0; // native object pointer
		
		ModalLoop(int _iCPtr)
		{
			iCPtr = _iCPtr;
		}
		
		abstract void Run();
		abstract void Stop();
		
		abstract void Resume();
		abstract void Pause();
		
		abstract void SinglePump();
		
		int GetCPtr() { return iCPtr; }
	}
	
	private static class ModalLoopContinuous extends ModalLoop
	{
		ModalLoopContinuous(int iCPtr) { super(iCPtr); }
		
		@Override
		public void Run()
		{
			try 
			{
				Looper.loop();
			} 
			catch (LJModalLoopInterruptException e) 
			{
				// we came here over an interrupt. nothing to do
			}
			finally 
			{
				// Clearing the handler after the loop exits keeps a pending stop message from
				// reaching a later loop.
				handler.removeCallbacksAndMessages(null); // drop messages still pending in the handler
			}
		}
		
		@Override
		public void Stop()
		{
			// Stop only posts an empty message to this loop's own handler; Run ends once an
			// LJModalLoopInterruptException leaves Looper.loop().
			Message message = handler.obtainMessage();
			handler.sendMessage(message);
		}

		@Override
		public void Resume() {}

		@Override
		public void Pause() {}

		@Override
		public void SinglePump() {}

		private LJDialogExcHandler handler = new LJDialogExcHandler();
	}
	
	private static class ModalLoopSinglePump extends ModalLoop
	{
		ModalLoopSinglePump(int iCPtr) 
		{ 
			super(iCPtr); 
		}
		
		@Override
		public void Run()
		{
			// Run and Resume install the idle handler; Stop and Pause remove it and clear it, so
			// paired calls leave the queue as before.
			Looper.myQueue().addIdleHandler(idleHandler);
		}
		
		@Override
		public void Stop()
		{
			Looper.myQueue().removeIdleHandler(idleHandler);
			idleHandler.Clear();
		}
		
		@Override
		public void Resume() 
		{ 
			Run();
		}

		@Override
		public void Pause() 
		{ 
			Stop();
		}
		
		@Override
		public void SinglePump()
		{
			try 
			{
				idleHandler.SendInterruptMessageDelayed(60); // interrupt the loop after 60 ms
				Looper.loop();
			} 
			catch (LJModalLoopInterruptException e) 
			{
				// we came here over an interrupt. nothing to do
			}
			finally
			{
				// Clears the idle handler's state whether the loop ended by interrupt or by
				// another exception.
				idleHandler.Clear();
			}
		}

		private LJDialogExcIdleHandler idleHandler = new LJDialogExcIdleHandler();
	}
}
