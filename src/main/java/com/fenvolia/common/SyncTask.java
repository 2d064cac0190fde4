package com.fenvolia.common;

import com.fenvolia.common.callback.Callback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A classe extends on side FutureTask the od CallableTask. Faz tb o papel de ThreadPool correnndo o CallableTask
 *
 * @param <TTaskArgs>      TaskArgs usado para passar vários argumentos para o Task
 * @param <TTaskProgress>  TaskProgres usado para passar dados dentro do Task
 * @param <TTaskResult>    TaskResult usado para juntar todos os dados produzidos pelo Task
 * @param <TCallableTask> CallableTask com o lado do callback do FutureTask  @see java.util.concurrent.FutureTask
 */
public abstract class SyncTask<TTaskArgs extends TaskArgs,TTaskProgress, TTaskResult, TCallableTask extends CallableTask> extends FutureTask<TTaskResult> {

    /**
     * Shared fallback pool, created lazily and used only when the task args give no executor of
     * their own.
     */
    private static ExecutorService executorService;
    private TCallableTask callbackTask;
    private ExecutorService executor;

    /**
     * Runs the callback on a pooled thread and waits up to timeoutMilli. Returns null on failure
     * or timeout. The cast to T is unchecked, so a wrong T fails only where the caller assigns the
     * result.
     */
    public static <T> T getNoExceptionsStatic(int timeoutMilli, Callback<RunnableTask> callback){
        return (T) getCallbackFuncTask(timeoutMilli, callback).getNoExceptions();
    }

    /**
     * Same as getNoExceptionsStatic, but execution failures and timeouts reach the caller.
     */
    public static <T> T getWithExceptionsStatic(int timeoutMilli, Callback<RunnableTask> callback) throws ExecutionException, TimeoutException {
        return (T) getCallbackFuncTask(timeoutMilli, callback).getWithExceptions();
    }

    private static <T> FuncTask<T> getCallbackFuncTask(int timeoutMilli, Callback<RunnableTask> callback) {
        FuncArgs funcArgs = new FuncArgs(callback);
        funcArgs.setTimeOutMillis(timeoutMilli);
        return new FuncTask<>(new RunnableTask(funcArgs));
    }

    /**
     * Synchronized so that two threads calling this for the first time still create only one pool.
     */
    private synchronized static ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newCachedThreadPool();
        }
        return executorService;
    }

    public SyncTask(TCallableTask callable) {
        super(callable);
        callbackTask = callable;
        // The executor may be null. In that case execute() falls back to the shared pool.
        executor = callable.getArgs().getExecutorService();
    }

    /**
     * Executa a task no executor e espera pelo resultado.
     * Não pode ser chamado na UI thread.
     *
     * @return resultado da operacao
     * @throws TimeoutException Quando o metodo ultrapassa o timeout especificado
     * @throws ExecutionException Quando ocorre uma excessao durante a execução da task
     */
    public TTaskResult getWithExceptions() throws ExecutionException, TimeoutException {
        // Checked before anything is submitted, so a call on the main thread starts no work.
        if (AppLoader.isMainThread())
            throw new IllegalStateException("Can't run on UI thread");


        TTaskArgs args = (TTaskArgs) callbackTask.getArgs();

        TTaskResult result=null;
        try {
            execute();
            // A null timeout means waiting with no time limit.
            if (args.getTimeOutMillis()!=null)
                result = super.get(args.getTimeOutMillis(), TimeUnit.MILLISECONDS);
            else
                result = super.get();
        } catch (InterruptedException e) {
            // An interrupt is not rethrown. The result stays null and is returned, and the thread
            // keeps its interrupt flag.
            finalizeWithCallableError(args);
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // The callable's result is cleared before the exception reaches the caller.
            finalizeWithCallableError(args);
            throw e;
        } catch (TimeoutException e){
            finalizeWithCallableError(args);
            throw e;
        }
        return result;

    }

    /**
     * Clears the callable's stored result after an interrupt, a failure or a timeout.
     */
    public void finalizeWithCallableError(TTaskArgs args) {
        callbackTask.setResult(null);
    }

    /**
     * @see #getWithExceptions()
     * Igual a getWithExceptions(), mas devolve null em caso de erro ou timeout.
     * @return o resultado da operacao sincrona
     */
    public TTaskResult getNoExceptions() {
        TTaskResult result = null;
        try {
            result = getWithExceptions();
        } catch (TimeoutException | ExecutionException e) {
        }
        // Null here also covers a task that itself produced null.
        return result;
    }

    /**
     * @see #getWithExceptions()
     * Igual a getWithExceptions(), mas devolve null em caso de erro na execução.
     * @return o resultado da operacao sincrona
     */
    public TTaskResult getWithTimeout() throws TimeoutException {
        TTaskResult result = null;
        try {
            result = getWithExceptions();
        } catch (ExecutionException e) {
        }
        return result;
    }

    /**
     * Runs on the executor from the args when one is set, otherwise on the shared cached pool.
     */
    public void execute(){
        if (executor==null)
            getExecutorService().execute(this);
        else
            executor.execute(this);
    }

    protected TCallableTask getCallbackTask(){
        return callbackTask;
    }
}
