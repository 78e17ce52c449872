/*
 * Builds a help screen that shows two hard-coded lists of Question entries, written in Russian
 * with HTML markup, as two QuestionsFragment pages in a ViewPager with a TabLayout tab for each
 * page. The base fragment supplies the hooks that this class overrides. initView finds the pager
 * and tab views and stores them in fields, then calls setupViewPager, which reads the tabLayout
 * field, so that field must be set before the call. The screen's title and layout come from
 * resources through getTitle and getViewId. Opening the screen also sends a help/show analytics
 * event.
 */
package org.brirodor.finesNotCommercial.ui.tabHelp.help

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Question
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.other.ViewPagerAdapter
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Fragment with help information
 */
class HelpFragment : BaseSubFragment() {
    /**
     * Nullable because initView fills it with a safe cast. It stays null if the found view is not
     * a ViewPager, and then setupViewPager returns without building any pages.
     */
    private var viewPager: ViewPager? = null
    /**
     * Read inside setupViewPager, so it must be assigned before that call. If it is null, the
     * pager still gets its adapter but no tabs are linked to it.
     */
    private var tabLayout: TabLayout? = null

    //список "Вопросов и ответов" по штрафам
    val mShtrafyQuestions: ArrayList<Question> = arrayListOf(
        Question("0", "Как происходит проверка", "Вводите данные авто и водителя, мы запрашивает базы ГИБДД и Федерального Казначейства о наличии штрафов. Если штрафы найдены, показываем что, где, когда нарушено и прикладываем фотоматериалы.<br><br>Если в номере СТС или ВУ будет ошибка, мы не найдем ваши штрафы, зато можем найти и показать чужие. Пожалуйста, вводите данные внимательно.<br><br>Какие штрафы мы находим <br> • штрафы ГИБДД (штрафы с камер и штрафы, выписанные сотрудниками ГИБДД), <br> • штрафы АМПП (за неоплаченную парковку), <br> • штрафы МАДИ (за стоянку под запрещающим знаком), <br> • взыскания судебных приставов (за неуплату штрафов ГИБДД).<br>"),
        Question("1", "Как происходит оплата", "Вы оплачиваете штраф через наше приложение, ваши средства перечисляются на счет ГИБДД в Федеральном Казначействе. Оно сопоставляет ваш штраф с полученной оплатой, штраф отмечается как оплаченный и происходит погашение.<br>Средний срок погашения составляет два рабочих дня.<br>Квитанция об оплате сохраняется в приложении в разделе <a href=\"org.brirodor.finesnotcommercial://open.archive\">\"Оплаченные\"</a>.<br>"),
        Question("3", "Штраф не нашелся", "Возможные причины:<br><br> • Ошибка в веденных данных. <br>Проверьте, правильно ли введены номер свидетельства о регистрации и водительского удостоверения. Если они введены с ошибкой, ваши штрафы не найдутся<br><br> • Прошло мало времени, нужно подождать.<br>С даты нарушения до даты, когда штраф попадет в базу ГИБДД и будет находиться при проверке, может пройти несколько дней.<br>Если нарушение было менее 5 дней назад, подождите еще 2-3 дня.<br>Если с даты нарушения прошло больше 7 дней, <a href=\"org.brirodor.finesnotcommercial://open.shtrafy.sendquestion\">свяжитесь с нами</a>, мы поможем разобраться.<br>"),
        Question("4", "Нет фотографии нарушения", " • Если штраф не зафиксирован камерой автоматической фиксации, у него не будет фотографии. Например, когда штраф выписал инспектор.<br>Номер постановления (УИН) у штрафов с камер обычно начинается с 188101. Например, когда штраф выписал инспектор. <br><br> • Если вы ввели госномер или регион автомобиля с ошибкой — фотография с нарушением не отобразится. <a href=\"org.brirodor.finesnotcommercial://open.mydocuments\">Удалите</a> авто с неправильным госномером и регионом и введите с правильным.<br><br> • Не все подразделения, выписывающие штрафы автоматически, выгружают фотографии нарушений в базу. Некоторые подразделения начали делать это не так давно. Мы не сможем найти фотографии нарушений в этих случаях.<br><br>"),
        Question("5", "Это не мой автомобиль/ВУ", "<b>Ошибка в госномере.</b> <br><b>Что происходит</b><br>Это ваши штрафы (мы находим штрафы по номеру свидетельства о регистрации), но мы не можем подгрузить для них фотографии (для этого нужно правильно указать госномер и регион автомобиля).<br><br><b>Что делать</b><br><a href=\"org.brirodor.finesnotcommercial://open.mydocuments\">Удалите</a> автомобиль и добавьте правильные данные.<br><br><b>Ошибка в номере СТС или ВУ.</b><br><b>Что происходит</b><br>Если номера СТС или ВУ введены с ошибкой, вы проверяете чужой автомобиль и водителя.<br><br><b>Что делать</b><br><a href=\"org.brirodor.finesnotcommercial://open.mydocuments\">Удалите</a> ошибочные данные и введите правильные.<br>"),
        Question("6", "Пришел штраф на проданный автомобиль", "<b>Что происходит</b><br>Если новый собственник не поставил автомобиль на учет в ГИБДД, по базе данных авто все еще принадлежит вам, поэтому и оплату штрафа потребуют с вас. <br><br><b>Что делать</b><br><a href=\"https://xn--90adear.xn--p1ai/check/auto\">Проверьте в базе ГИБДД</a> поставлен ли авто на учет новым владельцем. Если после продажи прошло 10 дней, а автомобиль все еще числится за вами — его нужно снять с учета самостоятельно. Для этого нужно обратиться в ГИБДД с документами о продаже авто. Полученные штрафы можно обжаловать: если со дня постановления прошло меньше 10 дней — в ГИБДД, если больше — в суде. <br><br>Перед походом в ГИБДД, советуем связаться с новым владельцем авто. Попросите его поставить автомобиль на учет и оплатить полученные штрафы.<br>"),
        Question("7", "Это не мой штраф (его нет в ГИБДД)", "<b>Что происходит</b><br>ГИБДД добавляет в базу не все типы штрафов. Например, учет штрафов за неоплаченную парковку (АМПП), за стоянку под запрещающим знаком (МАДИ) и штрафов судебных приставов (ФССП), ведут другие организации.<br><br><b>Что делать</b><br>Если вы сомневаетесь, что штраф ваш — дождитесь почтового извещения, проверьте штраф по номеру исполнительного производства по <a href=\"http://fssprus.ru/iss/ip\">базе судебных приставов</a>.<br>"),
        Question("8", "Это не мой штраф (меня там не было)", "<b>Что происходит</b><br> Иногда в штрафе неверно указано место нарушения. Так бывает, когда нарушение фиксирует экипаж ГИБДД или камера фотофиксации другого отделения. Например, нарушение зарегистрировано в поселке А, но экипаж/камера закреплены за городом Б. Тогда и в штрафе придет место нарушения город Б. К сожалению, мы не можем это перепроверить. <br><br><b>Что делать</b><br>Если вы сомневаетесь, что штраф ваш — дождитесь почтового извещения,  оно приходит в течение недели после даты постановления. <br>"),
        Question("9", "Это не мой штраф (в этот день не садился за руль)", "<b>Что происходит</b><br>В информации о штрафе указана дата постановления – это дата, когда вынесено постановление о назначении штрафа за нарушение. Само нарушение могло произойти раньше, обычно на 1-2 дня, но иногда до 20 дней. Так случается, если сотрудники госорганов не успевают оформлять постановления достаточно быстро.<br><br><b>Что делать</b><br>Если вы не уверены, что штраф ваш — дождитесь почтового извещения, оно приходит в течение недели после даты постановления.<br>"),
        Question("10", "Штраф оплачен, но отображается как неоплаченный", "<b>Так может произойти по двум причинам:</b><br> • Платеж все еще обрабатывается в ГИБДД и Федеральном казначействе. Если вы оплатили штрафы через наш сервис, то  их погашение займет 2-3 рабочих дня. Погашение штрафов через другие сервисы может занять неделю. <br> • Вы оплатили штраф не полностью. Например, погасили штраф со скидкой, когда она уже истекла. <br><br><b>Что делать</b> <br> • Если вы оплатили штраф через наш сервис, напишите в <a href=\"org.brirodor.finesnotcommercial://open.shtrafy.sendquestion\">службу поддержки</a>. Мы ответим в течение 30 минут и решим проблему. <br> • Если вы оплатили штраф через другой сервис, напишите в поддержку этого сервиса и попросите разобраться. <br>")
    )

    /**
     * Content of the second page, passed with TYPE.NALOGY. Like the list above, each Question
     * takes a string key, a heading and an answer body. The body contains <br>, <b> and <a> tags
     * that the displaying code has to render. Some anchors use the app's own custom scheme instead
     * of web addresses, so following them depends on how the app handles that scheme.
     */
    val mNalogyQuestions: ArrayList<Question> = arrayListOf(
        Question("0","Как происходит проверка", "Информация о налоговых задолженностях передается налоговой службой в Федеральное Казначейство.  <br><br>Мы получаем данные о налогах из базы Федерального Казначейства.<br>"),
        Question("1", "Как происходит оплата", " • Вы оплачиваете налоги банковской картой и получаете квитанцию об оплате с отметкой банка.<br> • Мы перечисляем оплату на счет налоговой в Федеральном Казначействе.  <br> • Казначейство соотносит платёж с налогом, погашает его и передает информацию о погашении в Налоговую службу.<br>"),
        Question("2", "Когда нужно оплачивать налоги", "Ежегодно в августе начисляется налог за владение имуществом в течение предыдущего года.  <br><br>В сентябре-октябре налоговая рассылает извещения с квитанцией на оплату по месту регистрации собственника имущества.<br><br>Налог необходимо оплатить не позднее 2 декабря.<br><br>Если налог не был оплачен вовремя, за каждый день просрочки начисляется пеня.<br><br>В случае длительной неуплаты (год и более), налоговая служба передаст дело судебным приставам для принудительного взыскания задолженности.<br>"),
        Question("4", "Сумма налога, налоговые льготы, налоговый вычет", "Мы не начисляем налоги, а только отображаем текущую задолженность по имущественным налогам из базы Федерального Казначейства РФ.  Если у вас возникли вопросы о начислении налога или вы с чем-то не согласны, пожалуйста, обратитесь в ваше <a href=\"https://service.nalog.ru/addrno.do\">подразделение налоговой службы</a>.<br>"),
        Question("5", "Налоги на доходы физических лиц (НДФЛ)", "У нас можно оплатить только имущественные налоги: транспортный, земельный, налог на имущество.<br>Инструкция по оплате налогов на доходы (от продажи имущества, сдачи имущества в аренду) <a href=\"https://www.nalog.ru/rn77/taxation/taxes/ndfl/\">на сайте ФНС</a>.<br>"),
        Question("6", "Отображается налог, который уже был оплачен", "<b>Что происходит</b><br>Возможно, налоговая служба еще не зачла платеж: казначейство должно соотнести платёж с налогом, погасить его и передать информацию о погашении в налоговую службу. Весь процесс в среднем занимает 2 недели.<br><br><b>Что делать</b><br> • Если с момента оплаты прошло менее 2 недель, подождите еще немного,<br> • Если прошло более 2 недель и  налог оплачен через наш  сайт или приложение - <a href=\"org.brirodor.finesnotcommercial://open.nalog.sendquestion\">напишите нам</a>, мы разберемся и поможем,<br> • Прошло более 2 недель и налог оплачен через сторонний сервис - обратитесь в организацию, через которую происходила оплата. Их контакты должны быть указаны в квитанции об оплате или платежном поручении.<br>"),
        Question("7", "Я не получил квитанцию для оплаты налога", "<b>Что происходит</b><br>Налоговая отправляет извещения о начислении налога и квитанцию для оплаты в августе-сентябре по месту регистрации собственника. Извещение не придет, если: <br> • вы зарегистрировались на сайте налоговой - в этом случае извещение придет в личный кабинет,<br> • вы не владели имуществом в прошлом году,<br> • вы освобождены от уплаты налогов. <br><br>Важно: Мы не можем отправить извещение повторно - это делает только налоговая служба.  <br><br><b>Что делать</b><br> • Если вы зарегистрировались на сайте ФНС - проверьте личный кабинет, <br> • Если вы не регистрировались на сайте ФНС и до середины ноября этого года не получите извещение - обратитесь в отделение ФНС по месту регистрации.<br><br>Вы сможете найти и оплатить налог по ИНН после <b>2-го  декабря</b>. Введите <a href=\"org.brirodor.finesnotcommercial://open.nalog.checkinn\">свой ИНН и почту</a>, мы пришлем уведомление о налоге, как только он найдется - если оплатить налог сразу, пени будут минимальными.<br>"),
        Question("8", "Нужна квитанция об оплате налога", "Если вы оплачивали налог через нас, но квитанция об оплате потерялась или не пришла на почту - <a href=\"org.brirodor.finesnotcommercial://open.nalog.sendquestion\">напишите нам</a>. Укажите ИНН, по которому был оплачен налог, так мы сможем помочь быстрее.<br>"),
        Question("9", "Налог не нашелся, но я знаю, что он есть", "<b>Что происходит</b><br>Налог не найдется, если:<br> • база налоговой временно недоступна и не отвечает на наши запросы, <br> • вы ищете налог на доходы (НДФЛ): с продажи или аренды квартиры, налоги ИП и т.д. - мы получаем информацию только по имущественным налогам.<br><br><b>Что делать</b><br> • проверьте налог еще раз через несколько часов - возможно база налоговой станет доступна, <br> • обратитесь в ваше подразделение налоговой.<br>")
    )

    /**
     * The title comes from the help_title string resource, looked up on BaseApplicationContext.app
     * rather than on the fragment itself.
     */
    override fun getTitle(): String {
        return BaseApplicationContext.app.getString(R.string.help_title)
    }

    override fun initActionBar() {
        // The base setup runs first, so the zero elevation set on the next line replaces any
        // elevation the base applies.
        super.initActionBar()
        // Zero elevation removes the action bar's shadow so it sits flush against the tabs. The
        // safe call skips this when there is no action bar.
        actionBar?.elevation = 0f
    }

    override fun initView(view: View?) {
        // Lets the base class do its view setup before the fields below are filled.
        super.initView(view)
        // Stores the class simple name, the string "HelpFragment", as the current screen. Renaming
        // the class changes the stored value.
        BaseApplicationContext.currentFragment = HelpFragment::class.simpleName
        viewPager = aq.id(R.id.viewpager).view as? ViewPager
        tabLayout = aq.id(R.id.tabs).view as? TabLayout
        // Must come after both lookups, because setupViewPager reads the tabLayout field rather
        // than taking it as a parameter.
        setupViewPager(viewPager)
        // Sent whether or not the pager was found, so each call of initView logs exactly one
        // help/show event.
        BaseApplicationContext.app.analyticsService.send("help", "show")
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        // The parameter shadows the field of the same name. A null pager returns early, so no
        // adapter is built and the tab layout is never linked.
        if (viewPager == null) {
            return
        }
        // The pages are nested under this fragment's child fragment manager, so their lifecycle
        // follows this fragment's rather than the activity's.
        val adapter = ViewPagerAdapter(childFragmentManager)
        // The order of the addFragment calls sets the page order. The list passed with
        // TYPE.SHTRAFY becomes page 0, labelled with help_title_fines, and the next call adds page
        // 1.
        adapter.addFragment(
            QuestionsFragment.newInstance(mShtrafyQuestions, QuestionsFragment.Companion.TYPE.SHTRAFY),
            BaseApplicationContext.app.getString(R.string.help_title_fines)
        )
        // Second page, index 1, labelled with the help_title_taxes string.
        adapter.addFragment(
            QuestionsFragment.newInstance(mNalogyQuestions, QuestionsFragment.Companion.TYPE.NALOGY),
            BaseApplicationContext.app.getString(R.string.help_title_taxes)
        )
        // The adapter must be set before setupWithViewPager on the next line, because TabLayout
        // builds its tabs from the pager's current adapter when they are linked.
        viewPager.setAdapter(adapter)
        // Links tabs and pages both ways: tapping a tab selects its page, and swiping the pager
        // moves the tab indicator. Nothing happens here if tabLayout is null.
        tabLayout?.setupWithViewPager(viewPager)

    }

    /**
     * This layout must contain views with the ids viewpager and tabs. initView finds them and
     * safe-casts each one, so a view of the wrong type leaves the matching field null.
     */
    override fun getViewId(): Int {
        return R.layout.fragment_help
    }
}
