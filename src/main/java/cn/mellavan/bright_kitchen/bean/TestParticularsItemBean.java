/*
 * Models the options of one question as four fixed fields, counterA to counterD, each a
 * CounterBean holding one string. There is no base class and no logic; any slot that is never set
 * stays null.
 */
package cn.mellavan.bright_kitchen.bean;

/** The options A-D of a question (its counter JSON text). */
public class TestParticularsItemBean {
    private CounterBean counterA;
    private CounterBean counterB;
    private CounterBean counterC;
    private CounterBean counterD;

    public CounterBean getCounterA() {
        return counterA;
    }

    public void setCounterA(CounterBean counterA) {
        this.counterA = counterA;
    }

    public CounterBean getCounterB() {
        return counterB;
    }

    public void setCounterB(CounterBean counterB) {
        this.counterB = counterB;
    }

    public CounterBean getCounterC() {
        return counterC;
    }

    public void setCounterC(CounterBean counterC) {
        this.counterC = counterC;
    }

    public CounterBean getCounterD() {
        return counterD;
    }

    public void setCounterD(CounterBean counterD) {
        this.counterD = counterD;
    }

    /**
     * Wraps one option's text; the same shape serves all four slots.
     */
    public static class CounterBean {
        private String counter;

        public String getCounter() {
            return counter;
        }

        public void setCounter(String counter) {
            this.counter = counter;
        }
    }
}
